/*
 * Stand-in for the game server's side of the difficulty modes (the challenges and the mountain): a battle that the
 * client reports (DifficultyModeAttack1, sent without waiting for a reply) is applied to the
 * player's records as the client's GameModes.finishMode applies it to its own, so that the next
 * ResyncData agrees: the mode's battle count and, for a win, its wins, the loot reported and the
 * day's attempt (the mode's play counter, ChallengesStats' or MountainStats' title, and the mode's
 * description, GameModes.getStats; the player's daily reset is stamped at the first such count) and
 * the contests' points (the client's EventRewards). Hero XP and the mode's cooldown stay the client's (the stand-in reads neither
 * table for these modes).
 */
package com.prirevik.voxelgo.standin;

import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleCountsData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.DifficultyModeAttack;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.TimestampKey;

final class StandInChallenges {
    private static final Log LOG = LogFactory.getLog(StandInChallenges.class);
    /** Each mode's play counter: the titles that ChallengesStats and MountainStats give their modes. */
    static final Map<BattleMode, String> PLAY_COUNTERS = new EnumMap<>(BattleMode.class);

    static {
        PLAY_COUNTERS.put(BattleMode.CHALLENGES_FURY, "challenges_fury");
        PLAY_COUNTERS.put(BattleMode.CHALLENGES_FOCUS, "challenges_focus");
        PLAY_COUNTERS.put(BattleMode.CHALLENGES_FINESSE, "challenges_finesse");
        PLAY_COUNTERS.put(BattleMode.CHALLENGES_MAGIC_DAMAGE, "challenges_magic");
        PLAY_COUNTERS.put(BattleMode.CHALLENGES_PHYSICAL_DAMAGE, "challenges_physical");
        PLAY_COUNTERS.put(BattleMode.MOUNTAIN_CAVES, "mountain_caves");
        PLAY_COUNTERS.put(BattleMode.MOUNTAIN_SUMMIT, "mountain_summit");
    }

    private StandInChallenges() {
    }

    /** Applies the reported battle; a mode other than the challenges and the mountain changes nothing. */
    static void apply(final StandInPlayer player, final DifficultyModeAttack attack) {
        final String playCounter = PLAY_COUNTERS.get(attack.gameMode);
        if (playCounter == null) {
            LOG.info("DifficultyModeAttack1 for " + attack.gameMode + " is not kept by the stand-in");
            return;
        }
        synchronized (player) {
            final BattleCountsData counts = player.userExtra.battleCounts.computeIfAbsent(attack.gameMode, mode -> new BattleCountsData());
            counts.totalBattles++;
            if (attack.base.outcome == CombatOutcome.WIN) {
                counts.battlesWon++;
                for (RewardDrop drop : attack.lootEarned) {
                    if (drop.itemType != LootItemKind.DEFAULT) {
                        player.userExtra.items.merge(drop.itemType, drop.quantity, Integer::sum);
                    } else if (drop.resourceType != ResourceType.DEFAULT) {
                        player.userExtra.resourceAmounts.merge(drop.resourceType, (long) drop.quantity, Long::sum);
                    }
                }
                // The day's counters count from the player's daily reset; a player who has none
                // yet has it now, else the client's DailyLimits would zero them at the next resync.
                player.userExtra.timestamps.putIfAbsent(TimestampKey.LAST_USER_DAILY_RESET, System.currentTimeMillis());
                player.userExtra.stringCounters.merge(GameModes.getStats(attack.gameMode).getDescription(), 1, Integer::sum);
                player.userExtra.stringCounters.merge(playCounter, 1, Integer::sum);
            }
            // The contests' points, as finishMode counts them: the defenders that the report lists
            // (its teams, on a win); their power, which it doesn't carry, counts as 0.
            EventRewards.processDifficultyBattleResults(StandInHeroes.playerData(player), attack.gameMode, ModeDifficulty.fromLevel(attack.modeDifficulty),
                    attack.base.outcome, attack.heroes, attack.base.heroesRemaining, 0, StandInCampaign.defendersOf(attack.base));
        }
        LOG.info("Player " + player.getId() + " " + attack.base.outcome + " " + attack.gameMode + " at difficulty "
                + attack.modeDifficulty + ": loot " + attack.lootEarned.size());
    }
}
