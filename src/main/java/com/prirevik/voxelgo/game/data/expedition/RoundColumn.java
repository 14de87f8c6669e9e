/*
 * Supplies the "Round" key column for the expedition drop conditions. label reads the context's
 * round, and the default names are the fixed strings "0" to "4".
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.cache.AbstractNameSet;

import java.util.HashSet;
import java.util.Set;

final class RoundColumn extends AbstractNameSet {
   private ExpeditionDropKeys owner;

   RoundColumn(ExpeditionDropKeys owner) {
      this.owner = owner;
    }

   @Override
   public final String label(Object ctx) {
      return Integer.toString(((ExpeditionContext)ctx).round);
   }

   @Override
   public final Set<String> loadDefaultNames() {
      HashSet names = new HashSet();

      // The range is fixed at five rounds and is not derived from the node table's size.
      for(int i = 0; i < 5; ++i) {
         names.add(Integer.toString(i));
      }

      return names;
   }
}
