/*
 * A mountain battle session that keeps its mode stats so it can raise the reward multiplier for
 * caves battles by the player's VIP caves drop bonus.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.voxelgo.game.data.DifficultyModeBattle;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class MountainSession extends DifficultyModeBattle {
    private MountainStats$MountainModeStats stats;

    MountainSession(MountainStats$MountainModeStats modeStats, DifficultyModeStats difficultyStats, Player u, ModeDifficulty bonusStars, boolean checkLevel, EventBonusManager eventBonusManager) {
        super(difficultyStats, u, bonusStars, true, eventBonusManager);
        this.stats = modeStats;
    }

    @Override
    public final float getRewardMultiplier() {
        if (this.stats.key != BattleMode.MOUNTAIN_CAVES) {
            return 1.0f;
        }
        // The VIP value is read as a percent: a bonus of 25 gives 1 + 25 / 100 = 1.25, while
        // summit and any other mode stay at 1.0.
        return 1.0f + (((float) VIPStats.getValue(player.getVipLevel(), BonusType.MOUNTAIN_CAVES_DROP_BONUS)) / 100.0f);
    }
}
