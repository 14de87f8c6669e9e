/*
 * Loads the expedition constants table. When parsing finishes, it publishes the resulting object
 * as ExpeditionStats.constants, which replaces the built-in default instance.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.stats.VGOConstantStats;

final class ExpeditionConstantsLoader extends VGOConstantStats {
   ExpeditionConstantsLoader(String filename, Class type) {
      super(filename, type);
   }

   @Override
   protected final void onStatsLoaded(Object type) {
      ExpeditionStats.constants = (ExpeditionStats$Constants)type;
   }
}
