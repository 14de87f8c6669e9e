/*
 * Supplies names for a game context from the name of its messageType, with a single default: the
 * name of the difficulty mode stats key.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;

import java.util.HashSet;
import java.util.Set;

final class NameKeys extends AbstractNameSet {
	
	 private StageProgressKeys                context;
	 private DifficultyModeStats              stats;

     NameKeys(StageProgressKeys context, DifficultyModeStats stats) {
         this.context = context;
         this.stats = stats;
     }

     @Override
     public String label(Object object) {
         // Callers must pass a GameContext; any other object throws ClassCastException.
         GameContext gameContext = (GameContext) object;
         return gameContext.messageType.name();
     }

     @Override
     protected Set<String> loadDefaultNames() {
         Set<String> defaults = new HashSet<String>();
         // The key is read when the defaults are loaded, so stats must be non-null by then.
         defaults.add(stats.getKey().name());
         return defaults;
     }

}
