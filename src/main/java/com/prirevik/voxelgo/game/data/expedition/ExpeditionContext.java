/*
 * Condition context for expedition drop rolls. It carries the player plus the round and difficulty
 * that the Round and Difficulty key columns turn into labels.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.objects.Player;

public final class ExpeditionContext extends ConditionContext {
   public final int round;
   public final int difficulty;

   public ExpeditionContext(Player player, int round, int difficulty) {
      super(player);
      this.round = round;
      this.difficulty = difficulty;
   }
}
