/*
 * Starts the WorgenBeast's claw trails and two particle effects from animation event names while
 * the unit is visible. Names are matched without regard to case. Particle effects go through
 * createTargetConfig and trails through createSubtitledTrailState, and each is sent on the
 * EventBus. Right trails always use "Worgen_trail_R" at "WeapontTip_1", and left trails
 * "Worgen_trail_L" at "WeapontTip_2".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class WorgenBeastVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   WorgenBeastVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      if (this.unit.isVisible()) {
         if (event.equalsIgnoreCase("vfx_skill2_init")) {
            // The skill-two start effect is anchored at "HitLocation" with both booleans false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.WorgenBeast_Skill2_levelup, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_victory_cha-ching")) {
            // The victory effect is anchored at the name "vfx_victory", which matches no other
            // anchor here.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "vfx_victory", ParticleEffect2.WorgenBeast_Victory, -1.0F, 1.0F, false, false));
         } else if (event.equalsIgnoreCase("vfx_attack_trail_R_init")) {
            // The right trail request is identical for the attack and skill-one events, so only
            // the keyframe name tells them apart.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeapontTip_1", "Worgen_trail_R", 1.0F));
         } else if (event.equalsIgnoreCase("vfx_attack_trail_L_init")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeapontTip_2", "Worgen_trail_L", 1.0F));
         } else if (event.equalsIgnoreCase("vfx_skill1_trail_R")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeapontTip_1", "Worgen_trail_R", 1.0F));
         } else if (event.equalsIgnoreCase("vfx_skill1_trail_L")) {
            // The left skill trail sends "Worgen_trail_L", as the left attack trail does.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeapontTip_2", "Worgen_trail_L", 1.0F));
         } else if (event.equalsIgnoreCase("vfx_victory_trails_init")) {
            // The victory event starts both trails from one keyframe, right first, then left.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeapontTip_1", "Worgen_trail_R", 1.0F));
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeapontTip_2", "Worgen_trail_L", 1.0F));
         }
      }
   }
}
