/*
 * Summit mode stats: reuses all of the mountain mode behavior and only supplies the summit level
 * set, which MountainStats builds as ids 1, 2, 4 and 6.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

final class SummitStats extends MountainStats$MountainModeStats {
    SummitStats(BattleMode battleMode, String description, String resetCostInfoId, LineupType lineupType, AttackType bossAttackId) {
        super(battleMode, description, resetCostInfoId, lineupType, bossAttackId);
    }

    @Override
    public final IntSet getLevelSet() {
        return MountainStats.summitIds;
    }
}
