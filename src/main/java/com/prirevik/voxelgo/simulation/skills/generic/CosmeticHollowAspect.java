/*
 * On each refresh, runs the base refresh, then builds a new hollow status with its bonus computed
 * and hands it to the base class's applyCosmeticBuff.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;

public class CosmeticHollowAspect extends CollectionCosmeticSkill {
   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.applyCosmeticBuff();
   }

   @Override
   protected final void applyCosmeticBuff() {
      // cosmeticBuff is assigned and its bonus applied before super.applyCosmeticBuff() runs.
      this.cosmeticBuff = new CosmeticHollowAspect$CosmeticHollowApsectStatus(this).setSkill(this);
      // The cast holds because the field was given a hollow status on the line above.
      CosmeticHollowAspect$CosmeticHollowApsectStatus status = (CosmeticHollowAspect$CosmeticHollowApsectStatus)this.cosmeticBuff;
      status.applyBonus(SkillStats.getStatX(this));
      super.applyCosmeticBuff();
   }
}
