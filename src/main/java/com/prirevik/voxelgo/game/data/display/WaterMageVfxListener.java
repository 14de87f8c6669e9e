/*
 * Maps the WaterMage's animation keyframes to particle effects and one weapon trail, sent on the
 * EventBus while the unit is visible. Names are compared with equalsIgnoreCase, so "projectile"
 * matches the "PROJECTILE" branch as well. Anchors include "WeaponTip_1", "Chest_Skn_J",
 * "L_Palm_Skn_J" and the unit-named "WaterMage".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class WaterMageVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   WaterMageVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("Attack_swirl_vfx")) {
            // The attack swirl and the skill-one swirl pass the same anchor and arguments and
            // differ only in effect.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.WaterMage_Attack_water_swirl, -1.0F, 1.0F, true, false));
         } else if(eventName.equalsIgnoreCase("Victory_feet_vfx")) {
            // The victory feet effect passes 0.5F as the fifth argument, the lowest value here.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WaterMage", ParticleEffect2.WaterMage_Victory_feet, -1.0F, 0.5F, false, false));
         } else if(eventName.equalsIgnoreCase("Death_waterstreak_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Chest_Skn_J", ParticleEffect2.WaterMage_Death_waterstreak, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("Death_watersplash_vfx")) {
            // The splash event sends two configs in order: the splash at the chest, then smoke at
            // the unit-named anchor. Only the smoke has both booleans true.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Chest_Skn_J", ParticleEffect2.WaterMage_Death_watersplash, -1.0F, 1.0F, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WaterMage", ParticleEffect2.WaterMage_Death_smoke, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("skill1_swirl_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.WaterMage_Skill1_water_swirl, -1.0F, 1.0F, true, false));
         } else if(eventName.equalsIgnoreCase("skill2_watery_palm_vfx")) {
            // The watery palm is the only effect here anchored at the left palm.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.WaterMage_Skill2_watery_palm, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("skill2_wateryend_vfx")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.WaterMage_Skill2_watery_stuff, -1.0F, 1.0F, true, false));
         } else if(eventName.equalsIgnoreCase("PROJECTILE")) {
            // The projectile event is the only one here that starts a trail instead of a particle
            // effect.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "attack_trail", 1.0F));
         }

      }
   }
}
