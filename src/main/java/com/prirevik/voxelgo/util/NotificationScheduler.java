/*
 * Computes, for one player, when each local notification should fire and queues it on the platform
 * bridge, or removes the queued one when the computed time is 0. Fire times come from resource
 * caps and generation rates, quest, arena, merchant and faction-event state, and the current war
 * match. Server times are converted with TimeUtil.toLocalTime before queueing. Each queued message
 * is built from a type's title and body resources joined by a single "_". Further lookups map a
 * type to its title, default delay and deep-link URI, and parse timestamps and key parts back out
 * of strings.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.combat.QuestStatus;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.arena.ArenaConstantKey;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsData;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTask;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import app.SupportUtils;

/**
 * Manages scheduling the various notifications when appropriate (or unscheduling when disabled or not appropriate)
 */
public final class NotificationScheduler {
    /**
     * Two hours, 7,200,000 ms; getDefaultDelay returns it for FREE_STAMINA.
     */
    private static final long FREE_STAMINA_DELAY = TimeUnit.MILLISECONDS.convert(2, TimeUnit.HOURS);
    /**
     * Three hours, 10,800,000 ms; getDefaultDelay returns it for STORE_RESTOCK.
     */
    private static final long STORE_RESTOCK_DELAY = TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS);
    /**
     * One day, 86,400,000 ms; getDefaultDelay returns it for SERVER_UPDATES.
     */
    private static final long SERVER_UPDATE_DELAY = TimeUnit.DAYS.toMillis(1);

    /**
     * Every value below uses 0 to mean "nothing to notify". Each branch queues or removes under
     * the same key, so calling this again replaces the earlier schedule rather than adding to it.
     * SupportUtils.game must already be set, because its match, user, guild and platform are read
     * here.
     */
    public static void scheduleNotifications(PlayerData player) {
        // Get non-repeating schedule times
        final long freeStaminaMillis = TimeUtil.toLocalTime(TimeUtil.nextResetAmongForPlayer(QuestManager.getFreeStaminaTimes(), player));
        // While the trader is locked this is 0, so the store restock notification is removed
        // further down.
        final long storeRestockMillis = !UnlockableStats.isUnlocked(UnlockFeature.TRADER, player) ? 0 : TimeUtil.toLocalTime(TimeUtil.nextResetAmongForPlayer(MerchantStats.getRefreshTimes(MerchantType.NORMAL), player));
        final long stamina = getStaminaRefillMillis(player);
        final long skillPoints = getRefillMillis(player, ResourceType.SKILL_POINTS);
        final long battleArenaReward;
        if (!UnlockableStats.isUnlocked(UnlockFeature.BATTLE_ARENA, player)) {
            battleArenaReward = 0;
        } else {
            List<Long> times = new ArrayList<>(1);
            // The reward hour is turned into a millisecond offset for nextResetAmong. For example,
            // hour 20 becomes 72,000,000 ms.
            times.add(TimeUnit.MILLISECONDS.convert(ArenaStats.getConstant(ArenaConstantKey.DAILY_REWARD_HOUR, ArenaType.BATTLE_ARENA), TimeUnit.HOURS));
            long arenaResetMillis = TimeUtil.nextResetAmong(times);
            // The warning fires five minutes (300,000 ms) before the reset. A 20:00 reset gives
            // 19:55.
            battleArenaReward = TimeUtil.toLocalTime(arenaResetMillis - TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES));
        }
        final long goldChestRefill    = getRefillMillis(player, ResourceType.GOLD_CHEST);

        // War Stamina refill is a special case
        long warStaminaRefillMillis = 0;
        // War stamina is only scheduled when there is a current match and this player's unit is
        // found on side one; otherwise it stays 0 and is removed.
        MatchImpl currentMatch = SupportUtils.game.getCurrentMatch();
        if (currentMatch != null) {
            UnitImpl unit = currentMatch.getSideOneData().findUnit(player.getId());
            if (unit != null) {
                // The recovery time is a duration, so it is added to server now before conversion
                // to local time.
                final long staminaChangeMillis = WarStaminaUtil.staminaRecoveryTime(SupportUtils.game.getGuild(), currentMatch, unit);
                warStaminaRefillMillis = TimeUtil.toLocalTime(
                    TimeUtil.serverNow() +
                        staminaChangeMillis);
            }
        }

        long tournamentRefill = getRefillMillis(player, ResourceType.ROYAL_T_ATTACK_POINTS);

        // Weekly completion is judged against requirement index 0.
        boolean allWeeklyComplete = QuestManager.getWeeklyDailyCompleteCount(SupportUtils.game.getUser()) >= QuestStats.getWeeklyRequirement(0);
        boolean hasWeeklyRewards = QuestManager.getWeeklyRewardCount(player) > 0;
        // If either condition holds, the fire time is the value from mondayOfWeek for this player,
        // converted to local time.
        long weeklyRewardAvailableMillis = (allWeeklyComplete || hasWeeklyRewards) ? TimeUtil.toLocalTime(TimeUtil.mondayOfWeek(player,
            Calendar.MONDAY)) : 0;

        long portalLordsQuestFailMillis = 0;
        // The fail warning needs an active faction event, the player's data for that event, and an
        // active task; if any is missing, the value stays 0.
        if (EventSchedules.findActiveFactionEvent(player.getPortalLordsEventId(), player.getShardId()) != null) {
            PortalLordsData pl = player.getPortalLordsData(player.getPortalLordsEventId());
            if (pl != null) {
                PortalLordsTask task = pl.findActiveTask(player.getId());
                if (task != null) {
                    // The failure time is the task's expiresAt plus its configured duration.
                    // Unlike most other times here, this value is not passed through toLocalTime.
                    long millisTaskWillFail = task.getExpiresAt() + PortalLordsStats.getTaskDuration(task);
                    // Subtracting 1,800,000 ms means an end time T fires the notification at T −
                    // 30 minutes.
                    portalLordsQuestFailMillis = millisTaskWillFail - TimeUnit.MINUTES.toMillis(30); // fire notification before task fails
                }
            }
        }

        // This can return Long.MAX_VALUE when no task is on cooldown; that value is treated like 0,
        // so the notification is removed.
        long portalLordsNewQuestMillis = getPortalLordsNewQuestMillis(player);

        // Add repeating ones
        final PlatformBridge cpm = SupportUtils.game.getPlatform();

        // Stamina and skill points use per-player keys built by the helpers below, such as
        // STAMINA_FULL:<id>.
        if (stamina > 0) {
            // Re-Queue stamina notification
            cpm.queueNotification(staminaKey(player), stamina, buildMessage(NotificationType.STAMINA_FULL, null));
        } else {
            // Cancel pending one (if any)
            cpm.removeQueuedNotification(staminaKey(player));

        }
        if (skillPoints > 0) {
            // Re-Queue skill points notification
            cpm.queueNotification(skillPointsKey(player), skillPoints, buildMessage(NotificationType.SKILL_POINTS_FULL, null));
        } else {
            // Cancel pending one (if any)
            cpm.removeQueuedNotification(skillPointsKey(player));
        }

        // Store restock and the arena warning use the bare enum name as the key, so they are not
        // player-specific.
        if (storeRestockMillis > 0) {
            cpm.queueNotification(NotificationType.STORE_RESTOCK.name(), storeRestockMillis, buildMessage(NotificationType.STORE_RESTOCK, null));
        } else {
            cpm.removeQueuedNotification(NotificationType.STORE_RESTOCK.name());
        }

        if (battleArenaReward > 0) {
            cpm.queueNotification(NotificationType.BATTLE_ARENA_REWARDS_WARNING.name(), battleArenaReward, buildMessage(NotificationType.BATTLE_ARENA_REWARDS_WARNING, null));
        } else {
            cpm.removeQueuedNotification(NotificationType.BATTLE_ARENA_REWARDS_WARNING.name());
        }

        if (goldChestRefill > 0) {
            // Re-Queue gold chest notification
            cpm.queueNotification(freeGoldChestKey(player), goldChestRefill, buildMessage(NotificationType.FREE_GOLD_CHEST, null));
        } else {
            // Cancel pending one (if any)
            cpm.removeQueuedNotification(freeGoldChestKey(player));
        }

        if (warStaminaRefillMillis > 0) {
            cpm.queueNotification(warStaminaFullKey(player), warStaminaRefillMillis, buildMessage(NotificationType.WAR_STAMINA_FULL, null));
        } else {
            cpm.removeQueuedNotification(warStaminaFullKey(player));
        }

        if (weeklyRewardAvailableMillis > 0) {
            cpm.queueNotification(weeklyRewardKey(player), weeklyRewardAvailableMillis, buildMessage(NotificationType.WEEKLY_REWARD_AVAILABLE, null));
        } else {
            cpm.removeQueuedNotification(weeklyRewardKey(player));
        }

        // There is no removal branch, so a tournament notification queued earlier stays queued
        // even when the refill time is 0.
        if (tournamentRefill > 0) {
            // Currently, we aren't re-queuing Tournament chances
            cpm.queueNotification(NotificationType.TOURNAMENT_CHANCES_FULL + ":" + player.getId(), tournamentRefill, buildMessage(NotificationType.TOURNAMENT_CHANCES_FULL, null));
        }

        if (portalLordsQuestFailMillis > 0) {
            cpm.queueNotification(portalLordsQuestFailKey(player), portalLordsQuestFailMillis, buildMessage(NotificationType.PORTAL_LORDS_QUEST_FAIL, null));
        } else {
            cpm.removeQueuedNotification(portalLordsQuestFailKey(player));
        }

        // Both 0 and the Long.MAX_VALUE sentinel from getPortalLordsNewQuestMillis fall through to
        // removal.
        if (portalLordsNewQuestMillis > 0 && portalLordsNewQuestMillis != Long.MAX_VALUE) {
            cpm.queueNotification(portalLordsNewQuestKey(player), portalLordsNewQuestMillis, buildMessage(NotificationType.PORTAL_LORDS_NEW_QUEST, null));
        } else {
            cpm.removeQueuedNotification(portalLordsNewQuestKey(player));
        }

        // Free stamina is queued on every call with no removal branch. Its time is the next
        // free-stamina reset for the player.
        cpm.queueNotification(NotificationType.FREE_STAMINA.name(), freeStaminaMillis, buildMessage(NotificationType.FREE_STAMINA, null));

        // New player notifications at 9:00 on each of the seven days following the player's creation day
        final Calendar today = Calendar.getInstance();
        // The creation time is converted to local time so the calendar date matches the device's
        // day.
        today.setTimeInMillis(TimeUtil.toLocalTime(player.getCreationTime()));
        final Calendar nextMorning = Calendar.getInstance();
        // This sets only the date; hour, minute and second still hold the current time and are
        // overwritten just below. Milliseconds are not reset.
        nextMorning.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        nextMorning.set(Calendar.MINUTE, 0);
        nextMorning.set(Calendar.SECOND, 0);
        nextMorning.set(Calendar.HOUR_OF_DAY, 9);
        // The day is added before the time is read, so i = 1 is the day after creation. For a
        // player created on the 10th at 15:00, the notifications land on the 11th through the 17th
        // at 09:00.
        for (int i = 1; i < 8; i++) {
            nextMorning.add(Calendar.DAY_OF_YEAR, 1);
            long notificationTime = nextMorning.getTimeInMillis();
            // The comparison uses the device clock, not server time. Days already past are removed
            // instead of queued.
            if (notificationTime > System.currentTimeMillis()) {
                // Keys are NEW_PLAYER_1 to NEW_PLAYER_7 and carry no player id. Every day uses the
                // NEW_PLAYER_1 message, which matches the others because getTitle and getBody give
                // all seven the same resources.
                cpm.queueNotification("NEW_PLAYER_" + i, notificationTime, buildMessage(NotificationType.NEW_PLAYER_1, null));
            } else {
                cpm.removeQueuedNotification("NEW_PLAYER_" + i);
            }
        } // end for a few days of new player notifications
    }

    /**
     * Each key helper joins the enum name, a colon and the player id, for example STAMINA_FULL:42.
     * Queue and remove calls must build the same string to address the same notification.
     */
    private static String staminaKey(PlayerData player) {
        return NotificationType.STAMINA_FULL + ":" + player.getId();
    }

    private static String portalLordsQuestFailKey(PlayerData player) {
        return NotificationType.PORTAL_LORDS_QUEST_FAIL + ":" + player.getId();
    }

    private static String portalLordsNewQuestKey(PlayerData player) {
        return NotificationType.PORTAL_LORDS_NEW_QUEST + ":" + player.getId();
    }

    private static String skillPointsKey(PlayerData player) {
        return NotificationType.SKILL_POINTS_FULL + ":" + player.getId();
    }

    private static String freeGoldChestKey(PlayerData player) {
        return NotificationType.FREE_GOLD_CHEST + ":" + player.getId();
    }

    private static String warStaminaFullKey(PlayerData player) {
        return NotificationType.WAR_STAMINA_FULL + ":" + player.getId();
    }

    private static String weeklyRewardKey(PlayerData player) {
        return NotificationType.WEEKLY_REWARD_AVAILABLE + ":" + player.getId();
    }

    /**
     * Returns the server time at which Stamina will be full, or 0 if it already is
     */
    public static long getStaminaRefillMillis(PlayerData player) {
        return getRefillMillis(player, ResourceType.STAMINA);
    }

    /**
     * @return the server time at which this player's amount of the given resource will be full, or 0 if it already is
     */
    public static long getRefillMillis(PlayerData player, ResourceType resource) {
        // The result is a local-time instant found by counting how many units are missing below
        // the cap; the formula assumes one unit per generation interval.
        long resourceCap = ResourceHelper.getResourceCap(resource, player);
        long current = player.getResourceAmount(resource);
        long missing = resourceCap - current;
        // At or above the cap, missing is 0 or negative, and 0 is returned.
        if (missing > 0) {
            // The first missing unit arrives after the time to next generation, and each remaining
            // one after a full interval. Cap 100, current 97, next unit in 60,000 ms and interval
            // 300,000 ms give now + 60,000 + 2 × 300,000 = now + 660,000.
            return TimeUtil.toLocalTime(TimeUtil.serverNow() + ResourceHelper.getTimeToNextGeneration(resource, player) + ResourceHelper.getCurrentGenerationInterval(resource, player) * (missing - 1));
        }
        return 0;
    }

    /**
     * Returns the smallest getReward() value among tasks on cooldown. It returns Long.MAX_VALUE if
     * no task is on cooldown and 0 if there is no active event or event data. It also returns 0 if
     * the active task's end time is later than that smallest value.
     */
    private static long getPortalLordsNewQuestMillis(PlayerData player) {
        // Starting at Long.MAX_VALUE lets Math.min pick the earliest cooldown value. It also stays
        // the result when nothing is on cooldown, because no active task's end can exceed it.
        long millis = Long.MAX_VALUE;
        if (EventSchedules.findActiveFactionEvent(player.getPortalLordsEventId(), player.getShardId()) != null) {
            PortalLordsData pl = player.getPortalLordsData(player.getPortalLordsEventId());
            if (pl != null) {
                for (PortalLordsTask task : pl.getEntries().values()) {
                    if (WarStatsTracker.getQuestStatus(task) == QuestStatus.ON_COOLDOWN) {
                        millis = Math.min(millis, task.getReward());
                    }
                }

                // No notification if the active task runs past the earliest cooldown end
                PortalLordsTask activeTask = player.getPortalLordsData(player.getPortalLordsEventId()).findActiveTask(player.getId());
                if (activeTask != null) {
                    // The active task's end is expiresAt plus its duration, the same sum used for
                    // the fail warning above.
                    if ((activeTask.getExpiresAt() + PortalLordsStats.getTaskDuration(activeTask)) > millis) {
                        millis = 0;
                    }
                }
            } else {
                millis = 0;
            }
        } else {
            millis = 0;
        }
        return millis;
    }

    /**
     * A new EnumSet is built on each call, so callers may change the returned set freely.
     */
    public static Set<NotificationType> getSchedulableTypes() {
        EnumSet<NotificationType> types = EnumSet.allOf(NotificationType.class);
        types.remove(NotificationType.INVALID);
        types.remove(NotificationType.REMOVAL);
        return types;
    }

    /**
     * A null type throws NullPointerException from the enum switch. INVALID, REMOVAL and
     * HELPSHIFT_UPDATE get an empty title.
     */
    public static CharSequence getTitle(NotificationType type) {
        switch (type) {
            case FREE_STAMINA: return UiResources.NOTIFICATION_TITLE_FREE_STAMINA;
            case STORE_RESTOCK: return UiResources.NOTIFICATION_TITLE_STORE_RESTOCK;
            case STAMINA_FULL: return UiResources.NOTIFICATION_TITLE_STAMINA_FULL;
            case SKILL_POINTS_FULL: return UiResources.NOTIFICATION_TITLE_SKILL_POINTS_FULL;
            case SERVER_UPDATES: return UiResources.NOTIFICATION_TITLE_SERVER_UPDATES;
            case GUILD_CHAT: return UiResources.NOTIFICATION_TITLE_GUILD_CHAT;
            case GIFT_RECEIVED: return UiResources.NOTIFICATION_TITLE_GIFT_RECEIVED;
            case PRIVATE_CHAT: return UiResources.NOTIFICATION_TITLE_PRIVATE_CHAT;
            case BATTLE_ARENA_DEMOTION_WARNING: return UiResources.NOTIFICATION_TITLE_ARENA_DEMOTION_WARNING;
            case BATTLE_ARENA_PROMOTION: return UiResources.NOTIFICATION_TITLE_ARENA_PROMOTION;
            case BATTLE_ARENA_REWARDS_WARNING: return UiResources.NOTIFICATION_TITLE_ARENA_REWARDS_WARNING;
            case FREE_GOLD_CHEST: return UiResources.NOTIFICATION_TITLE_FREE_GOLD_CHEST;
            case CRYPT_ENDING: return UiResources.NOTIFICATION_TITLE_CRYPT_ENDING;
            case WAR_STARTING: return UiResources.NOTIFICATION_TITLE_WAR_STARTING;
            case WAR_STAMINA_DONATION: return UiResources.NOTIFICATION_TITLE_WAR_STAMINA_DONATION;
            case WAR_STAMINA_FULL: return UiResources.NOTIFICATION_TITLE_WAR_STAMINA_FULL;
            case TOURNAMENT_CHANCES_FULL: return UiResources.NOTIFICATION_TITLE_TOURNAMENT_CHANCES_FULL;
            case WEEKLY_REWARD_AVAILABLE: return UiResources.NOTIFICATION_TITLE_WEEKLY_REWARD;
            case PORTAL_LORDS_NEW_QUEST: return UiResources.NOTIFICATION_TITLE_PORTAL_LORDS_NEW_QUEST;
            case PORTAL_LORDS_QUEST_FAIL: return UiResources.NOTIFICATION_TITLE_PORTAL_LORDS_QUEST_FAIL;
            case PORTAL_LORDS_PLEDGE: return UiResources.NOTIFICATION_TITLE_PORTAL_LORDS_PLEDGE;
            case NEW_PLAYER_1:
            case NEW_PLAYER_2:
            case NEW_PLAYER_3:
            case NEW_PLAYER_4:
            case NEW_PLAYER_5:
            case NEW_PLAYER_6:
            case NEW_PLAYER_7:
                return UiResources.NOTIFICATION_TITLE_NEW_PLAYER;
            default:
                return "";
        }
    }

    /**
     * Only three types have a default delay; every other type returns -1.
     */
    public static long getDefaultDelay(NotificationType type) {
        switch (type) {
            case FREE_STAMINA: return FREE_STAMINA_DELAY;
            case STORE_RESTOCK: return STORE_RESTOCK_DELAY;
            case SERVER_UPDATES: return SERVER_UPDATE_DELAY;
            default:
                return -1;
        }
    }

    /**
     * Several types have a title but no body, including SERVER_UPDATES, the chats, CRYPT_ENDING,
     * PORTAL_LORDS_PLEDGE and GIFT_RECEIVED. For these, buildMessage produces "Title_" with
     * nothing after the separator.
     */
    private static CharSequence getBody(NotificationType type) {
        switch (type) {
            case FREE_STAMINA: return UiResources.NOTIFICATION_MESSAGE_FREE_STAMINA;
            case STORE_RESTOCK: return UiResources.NOTIFICATION_MESSAGE_STORE_RESTOCK;
            case STAMINA_FULL: return UiResources.NOTIFICATION_MESSAGE_STAMINA_FULL;
            case SKILL_POINTS_FULL: return UiResources.NOTIFICATION_MESSAGE_SKILL_POINTS_FULL;
            case BATTLE_ARENA_DEMOTION_WARNING: return UiResources.ARENA_DEMOTION_WARNING;
            case BATTLE_ARENA_PROMOTION: return UiResources.NOTIFICATION_MESSAGE_ARENA_PROMOTION;
            case BATTLE_ARENA_REWARDS_WARNING: return UiResources.NOTIFICATION_MESSAGE_ARENA_REWARDS_WARNING;
            case FREE_GOLD_CHEST: return UiResources.NOTIFICATION_MESSAGE_FREE_GOLD_CHEST;
            case WAR_STARTING: return UiResources.NOTIFICATION_MESSAGE_WAR_STARTING;
            case WAR_STAMINA_DONATION: return UiResources.NOTIFICATION_MESSAGE_WAR_STAMINA_DONATION;
            case WAR_STAMINA_FULL: return UiResources.NOTIFICATION_MESSAGE_WAR_STAMINA_FULL;
            case TOURNAMENT_CHANCES_FULL: return UiResources.NOTIFICATION_MESSAGE_TOURNAMENT_CHANCES_FULL;
            case WEEKLY_REWARD_AVAILABLE: return UiResources.NOTIFICATION_MESSAGE_WEEKLY_REWARD;
            case PORTAL_LORDS_NEW_QUEST: return UiResources.NOTIFICATION_MESSAGE_PORTAL_LORDS_NEW_QUEST;
            case PORTAL_LORDS_QUEST_FAIL: return UiResources.NOTIFICATION_MESSAGE_PORTAL_LORDS_QUEST_FAIL;
            case NEW_PLAYER_1:
            case NEW_PLAYER_2:
            case NEW_PLAYER_3:
            case NEW_PLAYER_4:
            case NEW_PLAYER_5:
            case NEW_PLAYER_6:
            case NEW_PLAYER_7:
                return UiResources.NOTIFICATION_MESSAGE_NEW_PLAYER;
            default:
                return "";
        }
    }

    /**
     * Returns the text before the first "_". For example, "A_B" gives "A". String.split drops
     * trailing empty parts, so a string of only underscores yields length 0 and "".
     */
    public static String getPrefix(String notificationKey) {
        String[] split = notificationKey.split("_");
        if (split.length == 0) return "";
        return split[0];
    }

    /**
     * Returns the text between the first and second "_", so "A_B" gives "B". A string with no "_",
     * or one whose only "_" is trailing, gives "".
     */
    public static String getSuffix(String notificationKey) {
        String[] split = notificationKey.split("_");
        if (split.length < 2) return "";
        return split[1];
    }

    /**
     * The suffix argument is not read.
     */
    private static String buildMessage(NotificationType type, String suffix) {
        // Removing ":" and "_" from the title and body leaves the joining "_" as the only
        // underscore, so getPrefix and getSuffix on the result return the title and body.
        String result = getTitle(type).toString().replace(":", "").replace("_", "");
        result += "_" + getBody(type).toString().replace(":", "").replace("_", "");
        return result;
    }

    /**
     * Returns the number after the first ":" in suffix for the three listed types, and -1 for all
     * others. A missing second part or non-numeric text is caught and gives -1; for example,
     * "x:12345" gives 12345.
     */
    public static long parseTimestamp(NotificationType type, String suffix) {
        // This split runs before the try, so a null suffix throws instead of returning -1.
        String[] split = suffix.split(":");
        try {
            long result;
            switch (type) {
                case FREE_GOLD_CHEST: return Long.parseLong(split[1]);
                case STAMINA_FULL: return Long.parseLong(split[1]);
                case STORE_RESTOCK: result = Long.parseLong(split[1]); break;
                default: return -1;
            }
            return result;
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Maps a type name to a "prirevik-vgo:" URI built from the target screen's key. The result is
     * null for a null input, a name the lookup cannot resolve, or a type with no screen.
     */
    public static String getDestinationUri(String uri) {
        if (uri == null) {
            return null;
        }
        NotificationType type = AdNetwork.tryValueOf(NotificationType.class, uri, null);
        if (type == null) {
            return null;
        }
        switch (type) {
        case FREE_GOLD_CHEST:
            return "prirevik-vgo:" + ScreenId.CHESTS.getKey();
        case CRYPT_ENDING:
            return "prirevik-vgo:" + ScreenId.CRYPT.getKey();
        case BATTLE_ARENA_DEMOTION_WARNING:
        case BATTLE_ARENA_PROMOTION:
        case BATTLE_ARENA_REWARDS_WARNING:
            return "prirevik-vgo:" + ScreenId.BATTLE_ARENA.getKey();
        case TOURNAMENT_CHANCES_FULL:
            return "prirevik-vgo:" + ScreenId.ROYAL_TOURNAMENT.getKey();
        case STORE_RESTOCK:
            return "prirevik-vgo:" + ScreenId.MERCHANT.getKey();
        case SERVER_UPDATES:
            return "prirevik-vgo:" + ScreenId.EVENTS.getKey();
        default:
            return null;
        }
    }
}
