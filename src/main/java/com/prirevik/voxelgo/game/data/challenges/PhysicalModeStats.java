/*
 * Configures the physical-damage challenge mode: getLevelSet answers with the honor physical slots
 * 1, 3, 5 and 7, and getDescription replaces the base challenges_any key with
 * honor_challenges_any.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

final class PhysicalModeStats extends ChallengesStats$ChallengesModeStats {
	PhysicalModeStats(BattleMode key, String lockName, String resetName, LineupType lt, AttackType at) {
		super(key, lockName, resetName, lt, at);
	}
	
	@Override
	public final IntSet getLevelSet() { return ChallengesStats.honorPhysicalSlots; }

	@Override
	public final String getDescription() {
		return "honor_challenges_any";
	}
}
