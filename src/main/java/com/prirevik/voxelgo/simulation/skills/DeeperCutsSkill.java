/*
 * Spreads DeeperCutsStatus: refreshChained puts it on every unit TargetSelector.findOwnSide
 * returns for the owner, and onTargetHit adds it to a hit unit only when that unit is on the
 * owner's side.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.DeeperCutsStatus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.AspectDamageSkill;
import com.prirevik.voxelgo.util.GdxPools;

public class DeeperCutsSkill extends AspectDamageSkill {

   @Override
   public final void refreshChained() {
      Array<BattleUnit> opponents = TargetSelector.findOwnSide(this.owner);

      for(BattleUnit opponent : opponents) {
         opponent.addBuff((new DeeperCutsStatus()).setSkill(this), this.owner);
      }

      // The array goes back to the pool once the loop is done, so no reference to it may be kept
      // afterwards.
      GdxPools.freeArray(opponents);
   }

   @Override
   public final void onTargetHit(BattleUnit unit) {
      if(TargetSelector.areSameSide(this.owner, unit)) {
         unit.addBuff((new DeeperCutsStatus()).setSkill(this), this.owner);
      }

   }
}
