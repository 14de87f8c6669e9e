/*
 * Configures the finesse challenge mode, which differs from the base mode stats only by answering
 * getLevelSet with the shared finesse slots 1, 2 and 5.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

final class FinesseModeStats extends ChallengesStats$ChallengesModeStats {
	FinesseModeStats(BattleMode key, String lockName, String resetName, LineupType lt, AttackType at) {
		super(key, lockName, resetName, lt, at);
	}
	
	@Override
	public final IntSet getLevelSet() { return ChallengesStats.finesseSlots; }
}
