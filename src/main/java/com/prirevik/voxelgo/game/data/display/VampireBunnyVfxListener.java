/*
 * Sends the VampireBunny's particle effects to the EventBus in answer to named animation
 * keyframes, only while the unit is visible. Names are checked without regard to case. Each
 * matching name sends exactly one EffectFactory config, anchored at a name such as "L_Toe_J",
 * "Head_Skn_J" or the unit-named "VampireBunny". Names that match nothing are ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VampireBunnyVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   VampireBunnyVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("VampireBunny_DeathClouds_Keyframe")) {
            // This death cloud passes 3.0F as the fifth argument, the largest value here. The
            // "VampireBunny_Death_Smoke" branch sends the same cloud effect with 1.0F and both
            // booleans false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "VampireBunny", ParticleEffect2.VampireBunny_Death_cloud, -1.0F, 3.0F, true, true));
         } else if(eventName.equalsIgnoreCase("VampireBunny_attack_projectile")) {
            // Both projectile events send identical configs, so either keyframe name gives the
            // same splash at the left toe.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Toe_J", ParticleEffect2.VampireBunny_Attack_splash, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("VampireBunny_attack_projectile02")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Toe_J", ParticleEffect2.VampireBunny_Attack_splash, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("VampireBunny_Skill01_HitEffect")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "VampireBunny", ParticleEffect2.VampireBunny_Skill01_Impact, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("VampireBunny_Skill01_Smoke")) {
            // The smoke effect is the only one here that passes 0.75F as the fifth argument.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "VampireBunny", ParticleEffect2.VampireBunny_Skill01_Smoke, -1.0F, 0.75F, false, false));
         } else if(eventName.equalsIgnoreCase("VampireBunny_Skill01_Collar")) {
            // The collar is the only effect here anchored at "Head_Skn_J", and it has both
            // booleans true.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.VampireBunny_Skill01_Collar, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("VampireBunny_Death_Smoke")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "VampireBunny", ParticleEffect2.VampireBunny_Death_cloud, -1.0F, 1.0F, false, false));
         }

      }
   }
}
