/*
 * Labels a dungeon state by its depth, capped at the depth count for the table's dungeon type. Its
 * default names are "1" through that count.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.AbstractNameSet;

import java.util.HashSet;
import java.util.Set;

final class ClampedDepthStat extends AbstractNameSet {
   private DungeonStatTable table;

   ClampedDepthStat(DungeonStatTable table) {
      this.table = table;
   }

   @Override
   protected final Set<String> loadDefaultNames() {
      HashSet names = new HashSet();

      // If the depth count is below 1, the loop never runs and the set is empty.
      for(int depth = 1; depth <= DungeonStats.getDepthCount(this.table.dungeonType); ++depth) {
         names.add(depth + "");
      }

      return names;
   }

   @Override
   public final String label(Object state) {
      // Example: depth 7 with a depth count of 5 gives "5", while depth 3 gives "3".
      return Integer.toString(Math.min(((DungeonState) state).getDepth(), DungeonStats.getDepthCount(this.table.dungeonType)));
   }
}
