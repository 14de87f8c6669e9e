/*
 * Supplies the "Difficulty" key column for the expedition drop conditions. label turns a context
 * into its difficulty as a decimal string, and loadDefaultNames lists the valid difficulties.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.cache.AbstractNameSet;

import java.util.HashSet;
import java.util.Set;

final class DifficultyColumn extends AbstractNameSet {
   private ExpeditionDropKeys owner;

   DifficultyColumn(ExpeditionDropKeys owner) {
        this.owner = owner;
    }

   @Override
   public final String label(Object ctx) {
      return Integer.toString(((ExpeditionContext)ctx).difficulty);
   }

   @Override
   public final Set<String> loadDefaultNames() {
      HashSet names = new HashSet();

      // The loop starts at 1 and includes getMaxDifficulty. If the difficulty table's highest id
      // is 3, the names are "1", "2" and "3".
      for(int i = 1; i <= ExpeditionStats.getMaxDifficulty(); ++i) {
         names.add(Integer.toString(i));
      }

      return names;
   }
}
