/*
 * Exposes the GiantRaceSkill's bonus map as stat amplification and, at each round start, rewrites
 * its MAX_HP entry from getHealthBonus before recalculating the owner's stats.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IRoundStartBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class GiantRaceSkill$GiantHealthBuff extends BaseStatus implements IRoundStartBuff, ISoloStatus, IStatAmplificationBuff, IUnclearableBuff, IBuff {
   /**
    * Set by setSkill; until then every method here would throw NullPointerException.
    */
   private GiantRaceSkill skill;

   @Override
   public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
         // Returns the skill's own map rather than a copy, so values written by onRoundStart
         // are read here.
         return this.skill.statBonuses;
      }

   public final IBuff setSkill(GiantRaceSkill skill) {
         this.skill = skill;
         return this;
      }

   @Override
   public final void onRoundStart() {
         // Recomputing each round lets the bonus follow the IS_DAY flag, dropping to 0 when it is
         // cleared; recalculateStats makes the new value take effect.
         this.skill.statBonuses.put(ItemStat.MAX_HP, this.skill.getHealthBonus());
         this.skill.owner.recalculateStats();
      }
}
