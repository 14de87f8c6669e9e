/*
 * Turns three of the WaterSorceress's keyframe names into particle effects on the EventBus. Names
 * are matched without regard to case, and only while the unit is visible; the data argument is
 * never read.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class WaterSorceressVfxListener extends AnimationEventAdapter {
   final BattleUnit unit;

   WaterSorceressVfxListener(BattleUnit unit) {
      this.unit = unit;
   }

   @Override
   public final void onEvent(String event, String data) {
      if (this.unit.isVisible()) {
         if (event.equalsIgnoreCase("Skill1_GroundWater_Keyframe")) {
            // The ground splashes use the unit-named anchor and pass 2.0F as the fifth argument,
            // while the staff glows pass 1.0F.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WaterSorceress", ParticleEffect2.WaterSorceress_Skill1_GroundSplashes_proj, -1.0F, 2.0F, false, false));
         } else if (event.equalsIgnoreCase("Skill1_StaffGlow_Keyframe")) {
            // The two staff glows share an anchor and arguments and differ only in which skill's
            // effect they send.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.WaterSorceress_Skill1_StaffGlow, -1.0F, 1.0F, true, false));
         } else if (event.equalsIgnoreCase("Skill2_StaffGlow_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.WaterSorceress_Skill2_StaffGlow, -1.0F, 1.0F, true, false));
         }
      }
   }
}
