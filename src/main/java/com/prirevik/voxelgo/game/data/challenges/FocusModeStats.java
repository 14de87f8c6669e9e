/*
 * Configures the focus challenge mode, which differs from the base mode stats only by answering
 * getLevelSet with the shared focus slots 1, 3 and 6.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

final class FocusModeStats extends ChallengesStats$ChallengesModeStats {
	FocusModeStats(BattleMode key, String lockName, String resetName, LineupType lt, AttackType at) {
		super(key, lockName, resetName, lt, at);
	}
	
	@Override
	public final IntSet getLevelSet() { return ChallengesStats.focusSlots; }
}
