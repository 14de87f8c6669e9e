/*
 * Labels a dungeon state by its boss-floor flag as the string "true" or "false"; the table
 * registers it under IsBossFloor with a BOOLEAN filter.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;

final class BossFloorStat extends AbstractNameSet {
   private DungeonStatTable table;

   BossFloorStat(DungeonStatTable table, SimpleDTVariable$Type filter) {
      super(filter);
      this.table = table;
   }

   @Override
   public final String label(Object state) {
      return Boolean.toString(((DungeonState) state).isBossFloor());
   }
}
