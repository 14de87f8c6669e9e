package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.PriorityHolder;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

/**
 * The key a minion lineup table is rolled with: the war node and its buff, the team level, the
 * minion power level, and the slot and count of the lineup. ProgressKeys names the team level,
 * power level and node.
 */
public final class MinionLineupKey extends PriorityHolder {
   public final WarLineupSlot node;
   public final WarBuffType bonus;
   public final int teamLevel;
   public final int powerLevel;
   public final int slot;
   public final int count;

   public MinionLineupKey(WarLineupSlot node, WarBuffType bonus, int teamLevel, int powerLevel, int slot, int count) {
      this.node = node;
      this.bonus = bonus;
      this.teamLevel = teamLevel;
      this.powerLevel = powerLevel;
      this.slot = slot;
      this.count = count;
   }
}
