/*
 * Drives the WileECoyote's music-note, mist, orb and attack particle effects, plus orb trails,
 * from animation event names while the unit is visible. The if-else chain checks names in order
 * with equalsIgnoreCase and stops at the first match, so each event sends at most one config.
 * Anchors include "WeaponTip_1", "WeaponTip_2", "Geo", "Root_J", "R_Palm_Skn_J", "HitLocation" and
 * the unit-named "WileECoyote".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class WileECoyoteVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   WileECoyoteVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      if (this.unit.isVisible()) {
         if (event.equalsIgnoreCase("panFlute_a")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.WileECoyote_skill1_notes, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("mist")) {
            // The mist is the only effect here anchored at "Geo".
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Geo", ParticleEffect2.WileECoyote_skill1_mist, -1.0F, 1.0F, true, false));
         } else if (event.equalsIgnoreCase("vfx_attack_charge")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.WileECoyote_attack_a, -1.0F, 1.0F, true, false));
         } else if (event.equalsIgnoreCase("music_start")) {
            // "music_start" anchors a notes effect at "Root_J", while "panFlute_a" sends a
            // different notes effect at "WeaponTip_2".
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Root_J", ParticleEffect2.WileECoyote_skill1_notes_X, -1.0F, 1.0F, true, false));
         } else if (event.equalsIgnoreCase("vfx_summon")) {
            // The orb charge at the right palm passes 0.5F as the fifth argument, the lowest value
            // in this listener.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Palm_Skn_J", ParticleEffect2.WileECoyote_skill2_orb_charge, -1.0F, 0.5F, true, false));
         } else if (event.equalsIgnoreCase("temp_hit")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.WileECoyote_skill2_orb, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("new_keyframe")) {
            // The floating notes use the unit-named anchor with both booleans false, like the orb
            // hit at "HitLocation".
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WileECoyote", ParticleEffect2.WileECoyote_skill2_floatnotes_enemy, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_launch")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "null", "skill2_orb gen", 1.0F));
         } else if (event.equalsIgnoreCase("vfx_summon")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "R_Palm_Skn_J", "skill2_orb gen", 1.0F));
         }
      }
   }
}
