/*
 * Listens to one battle unit's animation events and, while that unit is visible, sends particle
 * effect configs on the EventBus for its slashes, ground swirl, dagger glow and dagger kiss. The
 * unit is fixed at construction and anchors every effect; event names match ignoring case, and
 * unlisted names do nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Maps this unit's slash and dagger keyframes to effects, mostly attached to the unit's own name.
 */
final class BrogueRowmanVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   BrogueRowmanVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      // Events fired while the unit is hidden are dropped, not queued.
      if (this.unit.isVisible()) {
         // Only the first matching branch runs, and every effect in this listener passes -1.0, 1.0
         // and true for both flags.
         if (event.equalsIgnoreCase("slash_01_vert")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BrogueRowman", ParticleEffect2.BrogueRowman_Attack_Dslash, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("slash_02_hori")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BrogueRowman", ParticleEffect2.BrogueRowman_Attack_Hslash, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("rt_slash_h")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BrogueRowman", ParticleEffect2.BrogueRowman_Skill1_Rslash, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("lt_slash_h")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BrogueRowman", ParticleEffect2.BrogueRowman_Skill1_Lslash, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("skill2_ground")) {
            // One event sends two effects, the swirl and the sparks, both on the unit's root name.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BrogueRowman", ParticleEffect2.BrogueRowman_Skill2_Gswrill, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BrogueRowman", ParticleEffect2.BrogueRowman_Skill2_Sparkes, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("dagger_glow")) {
            // The same glow goes on the right and left dagger bones; these names end in a
            // lowercase "j", unlike "Head_Skn_J".
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Dagger_Skn_j", ParticleEffect2.BrogueRowman_Skill2_Daggerglow, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Dagger_Skn_j", ParticleEffect2.BrogueRowman_Skill2_Daggerglow, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("daggerkiss1")) {
            // "daggerkiss1" and "daggerkiss2" send the identical effect on the same head bone.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.BrogueRowman_Skill2_Kissdagger, -1.0F, 1.0F, true, true));
         } else if (event.equalsIgnoreCase("daggerkiss2")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.BrogueRowman_Skill2_Kissdagger, -1.0F, 1.0F, true, true));
         }
      }
   }
}
