/*
 * Configures the fury challenge mode, which differs from the base mode stats only by answering
 * getLevelSet with the shared fury slots 1, 4 and 7.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

final class FuryModeStats extends ChallengesStats$ChallengesModeStats {
	FuryModeStats(BattleMode key, String lockName, String resetName, LineupType lt, AttackType at) {
		super(key, lockName, resetName, lt, at);
	}
	
	@Override
	public final IntSet getLevelSet() { return ChallengesStats.furySlots; }
}
