/*
 * Supplies the TeamLevel values for ProgressKeys. label prints a MinionLineupKey's teamLevel. The
 * default names are decimal strings for every level from 1 up to the team level cap.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;

import java.util.HashSet;
import java.util.Set;

final class TeamLevelValues extends AbstractNameSet {
   private ProgressKeys owner;

   TeamLevelValues(ProgressKeys owner) {
      this.owner = owner;
   }

   @Override
   public final String label(Object key) {
      return Integer.toString(((MinionLineupKey)key).teamLevel);
   }

   @Override
   protected final Set<String> loadDefaultNames() {
      HashSet names = new HashSet();

      // Starts at 1, unlike power levels, which start at 0: a cap of 3 gives 1, 2 and 3.
      for(int level = 1; level <= TeamLevelStats.getMaxLevel(); ++level) {
         names.add(Integer.toString(level));
      }

      return names;
   }
}
