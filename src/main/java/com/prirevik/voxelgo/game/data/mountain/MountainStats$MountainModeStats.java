/*
 * Shared stats for the caves and summit modes: wires the mountain bonus types and per-mode table
 * files into the base difficulty mode stats, reads hero XP and reset costs from the MountainStats
 * tables by this mode's key, and builds MountainSession battles.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.data.BasicDifficultyModeStats;
import com.prirevik.voxelgo.game.data.DifficultyModeBattle;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

import java.util.Locale;

public class MountainStats$MountainModeStats extends BasicDifficultyModeStats {
    public MountainStats$MountainModeStats(BattleMode battleMode, String description, String resetCostInfoId, LineupType lineupType, AttackType bossAttackId) {
        // File names come from the mode name, so MOUNTAIN_CAVES gives mountain_caves_lineups.tab
        // and mountain_caves_drops.tab; Locale.US keeps the lowercasing the same under every
        // default locale.
        super(battleMode, description, resetCostInfoId, lineupType, bossAttackId, BonusType.RAID_MOUNTAIN, BonusType.MOUNTAIN_COOLDOWN, BonusType.MOUNTAIN_RESETS, battleMode.name().toLowerCase(Locale.US) + "_lineups.tab", battleMode.name().toLowerCase(Locale.US) + "_drops.tab", MountainStats.class);
    }

    @Override
    public final int getBonus(ModeDifficulty level) {
        return MountainStats.heroXpStats.getHeroXp(getKey(), level);
    }

    @Override
    public final RewardSource createBattle(Player player, ModeDifficulty bonusStars, EventBonusManager eventBonusManager) {
        return createBattleSession(player, bonusStars, eventBonusManager);
    }

    @Override
    public final int getCapacity(int row) {
        // The row is passed on as the reset count, so rows past the end of the cost table get its
        // last cost.
        return MountainStats.resetCostStats.getResetCost(getKey(), row);
    }

    @Override
    public final DifficultyModeBattle createBattleSession(Player player, ModeDifficulty bonusStars, EventBonusManager eventBonusManager) {
        // This object serves as both the mode stats and the difficulty stats of the session.
        return new MountainSession(this, this, player, bonusStars, true, eventBonusManager);
    }

    @Override
    public final String getDescription() {
        // Both modes return this same fixed key.
        return "mountain_any";
    }
}
