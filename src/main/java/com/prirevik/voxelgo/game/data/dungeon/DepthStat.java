/*
 * Labels a dungeon state by its raw depth as a decimal string and is registered under Depth with
 * an INTEGER filter. Unlike ClampedDepthStat, it does not cap the value.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;

final class DepthStat extends AbstractNameSet {
   private DungeonStatTable table;

   DepthStat(DungeonStatTable table, SimpleDTVariable$Type filter) {
      super(filter);
      this.table = table;
   }

   @Override
   public final String label(Object state) {
      return Integer.toString(((DungeonState) state).getDepth());
   }
}
