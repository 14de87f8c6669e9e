package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IRoundStartBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Exposes the skill's bonus map and refreshes its MAX_HP entry when onRoundStart runs.
 */
public class ElementalRaceSkill$ElementalHealthBuff extends BaseStatus implements IRoundStartBuff, ISoloStatus, IStatAmplificationBuff, IUnclearableBuff, IBuff {
   private ElementalRaceSkill skill;

   @Override
   public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
      // Returns the skill's own map, so the update made in onRoundStart shows through here.
      return this.skill.statBonuses;
   }

   public final IBuff setSkill(ElementalRaceSkill skill) {
      this.skill = skill;
      return this;
   }

   @Override
   public final void onRoundStart() {
      this.skill.statBonuses.put(ItemStat.MAX_HP, this.skill.getHealthBonus());
      // The stats are recomputed so the new MAX_HP bonus takes effect.
      this.skill.getOwnerUnit().recalculateStats();
   }
}
