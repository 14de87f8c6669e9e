/*
 * Turns the VikingShieldMaiden's animation keyframe names into particle configs on the EventBus.
 * Names are matched without regard to case, and nothing is sent while the unit is hidden. Each
 * matching name sends one config. Effects are anchored at "WeaponTip_1", "HitLocation",
 * "Sword_Skn_J" or the unit-named "VikingShieldMaiden".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VikingShieldMaidenVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   VikingShieldMaidenVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("vfx_Attack_sword")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.VikingShieldMaiden_Attack_SwordTip, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_hit")) {
            // The hit effect is anchored at "HitLocation" and is the only effect here besides the
            // skill-two swirl with both booleans false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.VikingShieldMaiden_Hit, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("vfx_skill1_sword_glow")) {
            // The sword sparkle comes as three events that share the "Sword_Skn_J" anchor: start,
            // loop and end. Only the loop passes 1.0F instead of -1.0F as the fourth argument.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Sword_Skn_J", ParticleEffect2.VikingShieldMaiden_Skill1_SwordSparkle_Loop, 1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_Sword_start")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Sword_Skn_J", ParticleEffect2.VikingShieldMaiden_Skill1_SwordSparkle_Start, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_Sword_end")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Sword_Skn_J", ParticleEffect2.VikingShieldMaiden_Skill1_SwordSparkle_End, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_skill2_swirl")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "VikingShieldMaiden", ParticleEffect2.VikingShieldMaiden_Skill2_Swirl, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("vfx_skill2_ground")) {
            // The swirl and its ground part share an anchor and differ in effect and in the second
            // boolean, which is true only for the ground.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "VikingShieldMaiden", ParticleEffect2.VikingShieldMaiden_Skill2_SwirlGround, -1.0F, 1.0F, false, true));
         }

      }
   }
}
