/*
 * Basic attack whose damageSource multiplier is set to 0.5 once the parent setup has run.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class HalfValueSkill extends BasicAttackSkill {

   @Override
   protected final void onInit() {
      super.onInit();
      this.damageSource.setMultiplier(0.5F);
   }
}
