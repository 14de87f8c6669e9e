/*
 * Reward source for a difficulty-mode battle. The constructor forwards everything to RewardSource,
 * and createDifficultyStats builds the battle's GameContext.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.condition.GameContext;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;

public class DifficultyModeBattle extends
        RewardSource<GameContext> {
    public DifficultyModeBattle(DifficultyModeStats<GameContext> stats,
                                Player player, ModeDifficulty starLevel,
                                boolean canLose,
                                EventBonusManager bonus) {
        super(stats, player, starLevel, canLose, bonus);
    }

    @Override
    protected final GameContext createDifficultyStats() {
        // Uses the inherited player and lootRules fields together with getDifficultyContext(), and
        // always index 0.
        return new GameContext(this.player, this.getDifficultyContext(),
                this.lootRules, 0);
    }
}
