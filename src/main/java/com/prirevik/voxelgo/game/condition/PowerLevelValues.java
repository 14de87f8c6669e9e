/*
 * Supplies the PowerLevel values for ProgressKeys. label prints a MinionLineupKey's powerLevel.
 * The default names are the decimal strings from 0 up to the minion maximum power level.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.war.WarStats;

import java.util.HashSet;
import java.util.Set;

final class PowerLevelValues extends AbstractNameSet {
   private ProgressKeys owner;

   PowerLevelValues(ProgressKeys owner) {
      this.owner = owner;
   }

   @Override
   public final String label(Object key) {
      return Integer.toString(((MinionLineupKey)key).powerLevel);
   }

   @Override
   protected final Set<String> loadDefaultNames() {
      HashSet names = new HashSet();

      // Both ends are included: a maximum of 5 gives six names, 0 through 5.
      for(int level = 0; level <= WarStats.getMinionMaxPowerLevel(); ++level) {
         names.add(Integer.toString(level));
      }

      return names;
   }
}
