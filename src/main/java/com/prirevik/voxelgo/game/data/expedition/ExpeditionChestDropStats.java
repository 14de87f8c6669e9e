/*
 * Ties the expedition chest drop table file to the Difficulty and Round key columns, so drops are
 * rolled per ExpeditionContext.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

public final class ExpeditionChestDropStats extends VGODropTableStats<ExpeditionContext> {
   public ExpeditionChestDropStats() {
      super("expeditionChestDrops.tab", new ExpeditionDropKeys());
   }
}
