/*
 * Configures one Challenges mode on the shared difficulty-mode base class, and answers its bonus
 * and capacity queries from the hero XP and reset-cost tables held in ChallengesStats.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.prirevik.voxelgo.game.data.BasicDifficultyModeStats;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

import java.util.Locale;

public class ChallengesStats$ChallengesModeStats extends BasicDifficultyModeStats {

	public ChallengesStats$ChallengesModeStats(BattleMode type, String lockSuffix, String syncSuffix, LineupType lt, AttackType at) {
		// Table names come from the lowercased mode name, so CHALLENGES_FURY gives
		// challenges_fury_lineups.tab and challenges_fury_drops.tab; Locale.US keeps the
		// lowercasing the same under any default locale.
		super(type, lockSuffix, syncSuffix, lt, at,
			BonusType.RAID_CHALLENGES, BonusType.CHALLENGES_COOLDOWN, BonusType.CHALLENGE_RESETS,
			type.name().toLowerCase(Locale.US) + "_lineups.tab", type.name().toLowerCase(Locale.US) + "_drops.tab",
			ChallengesStats.class);
	}

	@Override
	public final int getBonus(ModeDifficulty star) { return ChallengesStats.heroXpStats.getXp(getKey(), star); }

	@Override
	public final int getCapacity(int attempts) { return ChallengesStats.resetCostStats.getCost(getKey(), attempts); }

	@Override
	public String getDescription() { return "challenges_any"; }

}
