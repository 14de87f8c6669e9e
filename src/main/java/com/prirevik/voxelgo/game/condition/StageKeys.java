/*
 * Supplies names for a game context as the one-based position of its contentData enum value. The
 * defaults are the one-based ordinals of each ModeDifficulty that StageProgressKeys.meetsTeamLevel
 * allows for the stats key.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;
import com.prirevik.voxelgo.game.data.ModeDifficulty;

import java.util.HashSet;
import java.util.Set;

final class StageKeys extends AbstractNameSet {

	 private StageProgressKeys                context;
	 private DifficultyModeStats              stats;

     StageKeys(StageProgressKeys context, DifficultyModeStats stats) {
         this.context = context;
         this.stats = stats;
     }

     @Override
     public String label(Object object) {
         GameContext gameContext = (GameContext) object;
         // The numbering is one-based: the first constant, ordinal 0, is labelled "1".
         return Integer.toString(gameContext.contentData.ordinal() + 1);
     }

     @Override
     protected Set<String> loadDefaultNames() {
         Set<String> defaults = new HashSet<String>();
         for (ModeDifficulty starLevel : ModeDifficulty.values()) {
             // The defaults use the same plus-one numbering, so labels and defaults line up.
             if (StageProgressKeys.meetsTeamLevel(stats.getKey(), starLevel)) {
                 defaults.add(Integer.toString(starLevel.ordinal() + 1));
             }
         }
         return defaults;
     }

}
