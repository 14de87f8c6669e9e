/*
 * Supplies names keyed by a game context's index: label turns the context's index into a string,
 * and the default names are "0" and "1".
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;

import java.util.HashSet;
import java.util.Set;

final class IndexKeys extends AbstractNameSet {
   
	 private StageProgressKeys                context;
	 private DifficultyModeStats              stats;

     IndexKeys(StageProgressKeys context, DifficultyModeStats stats) {
         this.context = context;
         this.stats = stats;
     }

     @Override
     public String label(Object object) {
         // Callers must pass a GameContext; any other object throws ClassCastException.
         GameContext gameContext = (GameContext) object;
         return Integer.toString(gameContext.index);
     }

     @Override
     protected Set<String> loadDefaultNames() {
         Set<String> defaults = new HashSet<String>();
         for (int i = 0; i < 2; i++) {
             defaults.add(Integer.toString(i));
         }
         return defaults;
     }

}
