/*
 * Tracks daily use limits keyed by name strings. A limit comes from a fixed number, a VIP bonus
 * table or dungeon stats, and the event manager can add a bonus to it. The remaining count is the
 * limit minus the player's string counter of the same name. resetDailyLimits clears those counters
 * and refills the temp counters with getDailyCategory values, once per day boundary shifted by
 * RESET_INTERVAL_MS, and then stamps the reset time.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public abstract class DailyLimits {
    /**
     * Five hours in milliseconds (18,000,000), used as the shift of the daily boundary.
     */
    public static final long RESET_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(5, TimeUnit.HOURS);

    /**
     * Gives the refill value for a temp counter at reset. The chest silver chance gives 5, the
     * three named sign-in/monthly keys give 1, elite campaign keys derive a value, and anything
     * else gives 0.
     */
    public static int getDailyCategory(Player player, String key) {
        switch (key) {
        case "chest_silver_chance":
            return 5;
        case "quest_monthlyDiamonds":
        case "daily_signin":
        case "daily_signin_vip":
            return 1;
        default:
            if (key.startsWith("CAMPAIGN_ELITE_")) {
                // The chapter number sits between "_ch" and "_lvl".
                int index = key.indexOf("_ch");
                int next = key.lastIndexOf("_lvl");
                // For "CAMPAIGN_ELITE_ch4_lvl2" the text between the markers is "4", so the elite
                // raid bonus count for 5 is taken and 3 is added. Text that doesn't parse gives
                // -1, so 0 is passed instead.
                int result = StringParser.parseIntOr(key.substring(index + 3, next), -1);
                return CosmeticSets.countEliteRaidBonuses(player, result + 1) + 3;
            }
            return 0;
        }
    }

    /**
     * Returns the event-adjusted daily limit, not a count of uses left; getRemainingChances
     * subtracts the used counter.
     */
    public static int getDailyUsesLeft(Player player, String dailyName, EventBonusManager eventManager) {
        int value = getDefaultDailyUses(player, dailyName);
        return eventManager.addCountBonus(dailyName, value);
    }

    public static int getMaxDailyUses(Player player, String dailyName) {
        switch (dailyName) {
            case "expedition_reset":
            case "battle_arena_attack":
            case "mountain_caves":
            case "mountain_summit":
            case "challenges_finesse":
            case "challenges_focus":
            case "challenges_fury":
            case "challenges_magic":
            case "challenges_physical":
                IllegalArgumentException ia = new IllegalArgumentException(dailyName + " chances can be modified by events.  Use getMaxDailyUses instead!");
                // For names events can change, this throws when ModeHolder.isNotModeFour() is
                // false. Otherwise it reports the exception silently and returns 0, so the caller
                // sees no remaining uses.
                if (!ModeHolder.isNotModeFour()) {
                    throw ia;
                } else {
                    SupportUtils.game.getPlatform().handleSilentException(ia);
                    return 0;
                }
        }
        return getDefaultDailyUses(player, dailyName);
    }

    private static int getDefaultDailyUses(Player player, String bonusName) {
        // The RESET_ELITE_ prefix is checked before the switch, because switch cases only match
        // whole names.
        if (bonusName.startsWith("RESET_ELITE_")) {
            return VIPStats.getValue(player.getVipLevel(), BonusType.ELITE_RESET);
        }

        switch (bonusName) {
        case "buy_stamina":
            return VIPStats.getValue(player.getVipLevel(), BonusType.STAMINA_PURCHASE);
        case "buy_gold":
            return VIPStats.getValue(player.getVipLevel(), BonusType.ALCHEMY);

        case "battle_arena_attack":
            return 5;
        case "battle_arena_reset":
            return VIPStats.getValue(player.getVipLevel(), BonusType.BATTLE_ARENA_RESET);

        case "expedition_reset":
            return VIPStats.getValue(player.getVipLevel(), BonusType.EXPEDITION_RUN);

        case "challenges_finesse_reset":
        case "challenges_focus_reset":
        case "challenges_fury_reset":
        case "challenges_physical_reset":
        case "challenges_magic_reset":
            return VIPStats.getValue(player.getVipLevel(), BonusType.CHALLENGE_RESETS);

        case "mountain_caves_reset":
        case "mountain_summit_reset":
            return VIPStats.getValue(player.getVipLevel(), BonusType.MOUNTAIN_RESETS);

        case "royal_attack_purchases":
            return VIPStats.getValue(player.getVipLevel(), BonusType.ROYAL_TOURNAMENT_RESET);

        case "buy_torches":
            return DungeonStats.getMaxDailyTorchBuys(BattleMode.DUNGEON_ENDLESS);

        case "dungeon_endless_reset":
            return DungeonStats.getMaxDailyResets(BattleMode.DUNGEON_ENDLESS);
        case "dungeon_epic_reset":
            return DungeonStats.getMaxDailyResets(BattleMode.DUNGEON_EPIC);
        case "dungeon_boss_reset":
            return DungeonStats.getMaxDailyResets(BattleMode.DUNGEON_BOSS);

        case "boss_keys_obtained":
            return DungeonStats.getMaxDailyBossKeys(BattleMode.DUNGEON_ENDLESS);
        case "epic_keys_obtained":
            return DungeonStats.getMaxDailyBossKeys(BattleMode.DUNGEON_ENDLESS);

        case "torches_obtained":
            return DungeonStats.getMaxDailyTorches(BattleMode.DUNGEON_BOSS);

        case "challenges_finesse":
        case "challenges_focus":
        case "challenges_fury":
        case "challenges_physical":
        case "challenges_magic":
            return 5;

        case "mountain_caves":
        case "mountain_summit":
            return 2;
        }
        // Unknown names give -1, so their remaining uses come out negative, for example -1 - 2 =
        // -3 after two uses.
        return -1;
    }

    public static int getRemainingChances(Player player, String dailyName, EventBonusManager eventManager) {
        return getDailyUsesLeft(player, dailyName, eventManager) - player.getStringCounter(dailyName);
    }

    public static int getRemainingDailyUses(Player player, String dailyName) {
        return getMaxDailyUses(player, dailyName) - player.getStringCounter(dailyName);
    }

    public static void resetDailyLimits(Player player) {
        resetDailyLimits(player, false);
    }

    public static void resetDailyLimits(Player player, boolean forceReset) {
        long now = TimeUtil.serverNow();
        player.getTimestamp(TimestampKey.LAST_USER_DAILY_RESET);
        // forceReset skips the same-day comparison. Otherwise a reset happens only when now and
        // the last reset fall on different days, with the day boundary shifted by
        // RESET_INTERVAL_MS.
        if (forceReset || !TimeUtil.sameDayWithShift(player, now, player.getTimestamp(TimestampKey.LAST_USER_DAILY_RESET), RESET_INTERVAL_MS)) {
            for (String key : player.getStringCounterKeys()) {
                player.setStringCounter(key, 0);
            }
            for (String key : player.getTempCounterKeys()) {
                int newLimit = getDailyCategory(player, key);
                // Temp counters are refilled rather than zeroed, for example "chest_silver_chance"
                // goes back to 5.
                player.setTempCounter(key, newLimit);
            }
            // Stamping now after clearing the counters makes later calls in the same shifted day
            // skip the reset.
            player.setTimestamp(TimestampKey.LAST_USER_DAILY_RESET, now);
            QuestManager.claimMetQuests(player);
        }
    }

    public static long getNextResetTime(Player player, boolean daily) {
        long nextReset = TimeUtil.nextDailyReset(RESET_INTERVAL_MS);
        // When the computed reset is already past, the next one is a day later (86,400,000 ms
        // added).
        if (TimeUtil.serverNow() > nextReset) {
            // If we passed the reset, it's a next-day thing.
            return nextReset + TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
        }
        return nextReset;
    }
}
