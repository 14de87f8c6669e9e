/*
 * Caves mode stats: reuses all of the mountain mode behavior and only supplies the caves level
 * set, which MountainStats builds in its static block as ids 1, 3, 5 and 7.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

final class CavesStats extends MountainStats$MountainModeStats {
    CavesStats(BattleMode battleMode, String description, String resetCostInfoId, LineupType lineupType, AttackType bossAttackId) {
        super(battleMode, description, resetCostInfoId, lineupType, bossAttackId);
    }

    @Override
    public final IntSet getLevelSet() {
        return MountainStats.cavesIds;
    }
}
