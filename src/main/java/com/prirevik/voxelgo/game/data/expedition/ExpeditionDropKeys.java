/*
 * Registers the two key columns, Difficulty and Round, that rows of the expedition chest drop
 * table are matched against.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.voxelgo.game.condition.TeamConditions;

public final class ExpeditionDropKeys extends TeamConditions<ExpeditionContext> {
   public ExpeditionDropKeys() {
      this.register("Difficulty", new DifficultyColumn(this));
      this.register("Round", new RoundColumn(this));
   }
}
