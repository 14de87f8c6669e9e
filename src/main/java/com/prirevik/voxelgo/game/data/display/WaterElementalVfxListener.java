/*
 * Sends the WaterElemental's particle effects on the EventBus in answer to four animation event
 * names, checked without regard to case and only while the unit is visible. Each match sends a
 * single config, anchored at the unit-named "WaterElemental" or at "HitLocation".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class WaterElementalVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   WaterElementalVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String eventName, String eventArg) {
      if(this.unit.isVisible()) {
         if(eventName.equalsIgnoreCase("vfx_water_trail")) {
            // The walk trail passes 1.0F as the fourth argument, where the death and swirl effects
            // pass -1.0F.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WaterElemental", ParticleEffect2.WaterElemental_Walktrail_proj, 1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_death")) {
            // The death effect is the only one here anchored at "HitLocation".
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.WaterElemental_Death, -1.0F, 1.0F, true, true));
         } else if(eventName.equalsIgnoreCase("vfx_skill1_swirl")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WaterElemental", ParticleEffect2.WaterElemental_Skill1_bubble_spin, -1.0F, 1.0F, false, false));
         } else if(eventName.equalsIgnoreCase("vfx_skill2_bubble")) {
            // The skill-two bubble passes 2.5F as the fourth argument, the largest such value in
            // this listener.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WaterElemental", ParticleEffect2.WaterElemental_Skill2_enemy_fastbubble, 2.5F, 1.0F, false, false));
         }

      }
   }
}
