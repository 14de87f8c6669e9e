/*
 * Configures the magic-damage challenge mode: getLevelSet answers with the honor magic slots 1, 2,
 * 4 and 6, and getDescription replaces the base challenges_any key with honor_challenges_any.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

final class MagicModeStats extends ChallengesStats$ChallengesModeStats {
	MagicModeStats(BattleMode key, String lockName, String resetName, LineupType lt, AttackType at) {
		super(key, lockName, resetName, lt, at);
	}

	@Override
	public final IntSet getLevelSet() { return ChallengesStats.honorMagicSlots; }

	@Override
	public final String getDescription() {
		return "honor_challenges_any";
	}
}
