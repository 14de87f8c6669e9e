/*
 * Registers stage, mode, difficultyIndex and difficulty keys, the first three built from a
 * DifficultyModeStats. A static helper checks whether a mode and difficulty pair can be unlocked
 * within the team level range.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.voxelgo.game.data.DifficultyModeStats;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class StageProgressKeys extends TeamConditions<GameContext> {
   public StageProgressKeys(DifficultyModeStats<?> stats, String... path) {
      this(stats, (Class)null, (String[])path);
   }

   /**
    * stats is shared by the first three registered key sets; the difficulty keys need only this
    * owner.
    */
   private StageProgressKeys(DifficultyModeStats<?> stats, Class<? extends Enum<?>> enumClass, String... path) {
      super((Class)null, path);
      this.register("stage", new IndexKeys(this, stats));
      this.register("mode", new NameKeys(this, stats));
      this.register("difficultyIndex", new StageKeys(this, stats));
      this.register("difficulty", new MessageTypeKeys(this));
   }

   static boolean meetsTeamLevel(BattleMode mode, ModeDifficulty level) {
      UnlockFeature feature;
      // A pair with no unlock feature is treated as unreachable and returns false.
      if((feature = UnlockFeature.fromFeatureTier(mode, level)) == null) {
         return false;
      } else {
         int requiredLevel = UnlockableStats.getRequirement(feature);
         // True when the required team level does not exceed the maximum: a requirement of 60 with
         // a maximum of 50 returns false.
         return requiredLevel <= TeamLevelStats.getMaxLevel();
      }
   }
}
