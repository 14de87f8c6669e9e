/*
 * Works out, for one account, the local time at which each reminder should fire (resource caps,
 * store restock, arena rewards, war stamina, weekly reward, faction quest deadlines and cooldowns,
 * first-week reminders) and hands each time to the platform bridge. A positive time queues the
 * entry and a zero time removes it. Keys are either a bare type name or "TYPE:accountId". The type
 * enum also drives the lookup methods below, which map a type to its repeat interval, its title
 * text and its message text.
 */
package com.prirevik.voxelgo.util;

import app.SupportUtils;

import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.arena.ArenaConstantKey;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.logic.PortalLordsHelper;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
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

public final class NotificationHelper {
   /**
    * Repeat intervals in milliseconds, returned only by getNotificationInterval(NotificationType):
    * 3 h is 10,800,000, 1 day is 86,400,000 and 2 h is 7,200,000.
    */
   private static final long STORE_RESTOCK_INTERVAL = TimeUnit.MILLISECONDS.convert(3L, TimeUnit.HOURS);
   private static final long SERVER_UPDATES_INTERVAL = TimeUnit.DAYS.toMillis(1L);
   private static final long FREE_STAMINA_INTERVAL = TimeUnit.MILLISECONDS.convert(2L, TimeUnit.HOURS);

   /**
    * Works out every time first and then pushes them all, so each key is refreshed on every call.
    * Needs SupportUtils.game to be set, because it reads the current match, guild, user and
    * platform from it.
    */
   public static void scheduleNotifications(Player account) {
      Calendar creation = Calendar.getInstance();
      // Picks the next of the free-stamina reset times for this player and converts it to local
      // time; this time is always queued further down.
      long freeStaminaTime = TimeUtil.toLocalTime(TimeUtil.nextResetAmongForPlayer(QuestManager.getFreeStaminaTimes(), account));
      // Stays 0, so the entry is removed, until the trader is unlocked for the account.
      long storeRestockTime = 0L;
      if(Unlockables.isUnlockedFor(Unlockable.TRADER, account)) {
         storeRestockTime = TimeUtil.toLocalTime(TimeUtil.nextResetAmongForPlayer(MerchantStats.getRefreshTimes(MerchantType.NORMAL), account));
      }

      // Each of these is 0 when the resource is already at or above its cap; see
      // getTimeUntilResourceFull.
      long staminaFullTime = getTimeUntilResourceFull(account, ResourceType.STAMINA);
      long skillPointsFullTime = getTimeUntilResourceFull(account, ResourceType.SKILL_POINTS);
      long arenaRewardsTime;
      if (!Unlockables.isUnlockedFor(Unlockable.BATTLE_ARENA, account)) {
         arenaRewardsTime = 0L;
      } else {
         List<Long> rewardHours = new ArrayList<>(1);
         // The arena reward hour is a constant in hours; converting it to milliseconds turns it
         // into an offset from the start of the day for nextResetAmong, e.g. hour 21 gives
         // 75,600,000 ms.
         rewardHours.add(Long.valueOf(TimeUnit.MILLISECONDS.convert(ArenaStats.getConstant(ArenaConstantKey.DAILY_REWARD_HOUR, ArenaType.BATTLE_ARENA), TimeUnit.HOURS)));
         // warn five minutes before the daily arena rewards go out
         arenaRewardsTime = TimeUtil.toLocalTime(TimeUtil.nextResetAmong(rewardHours) - TimeUnit.MILLISECONDS.convert(5L, TimeUnit.MINUTES));
      }

      long goldChestTime = getTimeUntilResourceFull(account, ResourceType.GOLD_CHEST);
      // War stamina gets a time only when a match exists and the account has a unit on side one.
      // Otherwise it stays 0 and the entry is removed.
      MatchImpl worldMap = SupportUtils.game.getCurrentMatch();
      long warStaminaTime;
      if(worldMap == null) {
         warStaminaTime = 0L;
      } else {
         UnitImpl node = worldMap.getSideOneData().findUnit(account.getId());
         if(node == null) {
            warStaminaTime = 0L;
         } else {
            // The recovery duration is added to server now to give an absolute time, and only then
            // converted to local time.
            warStaminaTime = TimeUtil.toLocalTime(TimeUtil.serverNow() + WarStaminaUtil.staminaRecoveryTime(SupportUtils.game.getGuild(), worldMap, node));
         }
      }

      long tournamentTime = getTimeUntilResourceFull(account, ResourceType.ROYAL_T_ATTACK_POINTS);
      boolean weeklyGoalReached;
      // Compares the weekly count of completed dailies for the game's current user against
      // requirement index 0.
      if(QuestManager.getWeeklyDailyCompleteCount(SupportUtils.game.getUser()) >= QuestStats.getWeeklyRequirement(0)) {
         weeklyGoalReached = true;
      } else {
         weeklyGoalReached = false;
      }

      int unclaimedRewards = QuestManager.getWeeklyRewardCount(account);
      long weeklyRewardTime;
      // The weekly reminder is kept if the goal is met or if rewards are still unclaimed. It then
      // fires at mondayOfWeek(account, 2) in local time.
      if(!weeklyGoalReached && unclaimedRewards <= 0) {
         weeklyRewardTime = 0L;
      } else {
         weeklyRewardTime = TimeUtil.toLocalTime(TimeUtil.mondayOfWeek(account, 2));
      }

      long questFailTime = 0L;
      // A deadline exists only while the account's faction event is active on its shard and the
      // account has an active task.
      if (EventSchedules.findActiveFactionEvent(account.getPortalLordsEventId(), account.getShardId()) != null) {
         PortalLordsDataImpl quests = ((PortalLordsDataImpl) account.getPortalLordsData(account.getPortalLordsEventId()));
         if (quests != null) {
            PortalLordsTaskView task = quests.getActiveTask(account.getId());
            if (task != null) {
               // The deadline is getExpiresAt plus the task duration. For example, 1,000,000 +
               // 3,600,000 − 1,800,000 gives 2,800,000.
               long startTime = task.getExpiresAt();
               // warn half an hour before the quest runs out
               questFailTime = PortalLordsStats.getTaskDuration(task) + startTime - TimeUnit.MINUTES.toMillis(30L);
            }
         }
      }

      // This is 0 when no task is cooling down, or when the player's own task runs past the
      // earliest cooldown end.
      long newQuestTime = getPortalLordsCooldownEnd(account);
      PlatformBridge notifications = SupportUtils.game.getPlatform();
      // The same pattern is used for each per-account key: queue when the time is positive,
      // otherwise withdraw whatever was queued under that key.
      if(staminaFullTime > 0L) {
         notifications.queueNotification(staminaFullKey(account), staminaFullTime, "");
      } else {
         notifications.removeQueuedNotification(staminaFullKey(account));
      }

      if(skillPointsFullTime > 0L) {
         notifications.queueNotification(skillPointsFullKey(account), skillPointsFullTime, "");
      } else {
         notifications.removeQueuedNotification(skillPointsFullKey(account));
      }

      if(storeRestockTime > 0L) {
         // Keyed by the bare type name with no account id, so a single entry is shared whichever
         // account calls this.
         notifications.queueNotification(NotificationHelper.NotificationType.STORE_RESTOCK.name(), storeRestockTime, "");
      } else {
         notifications.removeQueuedNotification(NotificationHelper.NotificationType.STORE_RESTOCK.name());
      }

      if(arenaRewardsTime > 0L) {
         notifications.queueNotification(NotificationHelper.NotificationType.BATTLE_ARENA_REWARDS_WARNING.name(), arenaRewardsTime, "");
      } else {
         notifications.removeQueuedNotification(NotificationHelper.NotificationType.BATTLE_ARENA_REWARDS_WARNING.name());
      }

      if(goldChestTime > 0L) {
         notifications.queueNotification(freeGoldChestKey(account), goldChestTime, "");
      } else {
         notifications.removeQueuedNotification(freeGoldChestKey(account));
      }

      if(warStaminaTime > 0L) {
         notifications.queueNotification(warStaminaFullKey(account), warStaminaTime, "");
      } else {
         notifications.removeQueuedNotification(warStaminaFullKey(account));
      }

      if(weeklyRewardTime > 0L) {
         notifications.queueNotification(weeklyRewardKey(account), weeklyRewardTime, "");
      } else {
         notifications.removeQueuedNotification(weeklyRewardKey(account));
      }

      if(tournamentTime > 0L) {
         // The key is built inline in the same "TYPE:accountId" form that the private key helpers
         // produce.
         notifications.queueNotification(NotificationHelper.NotificationType.TOURNAMENT_CHANCES_FULL + ":" + account.getId(), tournamentTime, "");
      }

      if (questFailTime > 0L) {
         notifications.queueNotification(portalLordsQuestFailKey(account), questFailTime, "");
      } else {
         notifications.removeQueuedNotification(portalLordsQuestFailKey(account));
      }

      if (newQuestTime > 0L) {
         notifications.queueNotification(portalLordsNewQuestKey(account), newQuestTime, "");
      } else {
         notifications.removeQueuedNotification(portalLordsNewQuestKey(account));
      }

      // Queued on every call with no positive check, under the bare type name.
      notifications.queueNotification(NotificationHelper.NotificationType.FREE_STAMINA.name(), freeStaminaTime, "");

      // one reminder at 9:00 on each of the seven days after the account was created
      creation.setTimeInMillis(TimeUtil.toLocalTime(account.getCreationTime()));
      // Calendar fields: 1 YEAR, 2 MONTH, 5 DATE, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND.
      // Milliseconds are not reset, so they keep the value from the current time.
      Calendar reminder = Calendar.getInstance();
      // Copies only the creation date, so the time of day still comes from "now" until the next
      // three sets overwrite it.
      reminder.set(creation.get(1), creation.get(2), creation.get(5));
      reminder.set(12, 0);
      reminder.set(13, 0);
      reminder.set(11, 9);

      for(int day = 1; day < 8; ++day) {
         // Field 6 is DAY_OF_YEAR, and adding to it rolls across month and year ends. An account
         // created on 31 December gets its first reminder at 9:00 on 1 January.
         reminder.add(6, 1);
         long reminderTime = reminder.getTimeInMillis();
         // Compares against the device clock. Days already past are removed, so after a week all
         // seven keys are cleared.
         if (reminderTime > System.currentTimeMillis()) {
            // These keys must match the enum names NEW_PLAYER_1 to NEW_PLAYER_7, which the title
            // and message lookups use.
            notifications.queueNotification("NEW_PLAYER_" + day, reminderTime, "");
         } else {
            notifications.removeQueuedNotification("NEW_PLAYER_" + day);
         }
      }
   }

   /**
    * Builds a fresh set on each call with every type except INVALID and REMOVAL, so callers may
    * change it.
    */
   public static Set<NotificationType> getNotifiableTypes() {
      EnumSet types = EnumSet.allOf(NotificationType.class);
      types.remove(NotificationType.INVALID);
      types.remove(NotificationType.REMOVAL);
      return types;
   }

   /**
    * Only three types have a fixed interval; every other type gets −1.
    */
   public static long getNotificationInterval(NotificationType type) {
      long interval;
      switch(type) {
      case FREE_STAMINA:
         interval = FREE_STAMINA_INTERVAL;
         break;
      case STORE_RESTOCK:
         interval = STORE_RESTOCK_INTERVAL;
         break;
      case SERVER_UPDATES:
         interval = SERVER_UPDATES_INTERVAL;
         break;
      default:
         interval = -1L;
      }

      return interval;
   }

   /**
    * Reads the number after the first ':' of the key, for three types only; every other type gives
    * −1. For example, "STORE_RESTOCK:5000" gives 5000. A key with no ':' throws
    * ArrayIndexOutOfBoundsException, and a key with non-numeric text throws NumberFormatException;
    * both are caught and give −1. A null key fails in split, before the try.
    */
   public static long getNotificationInterval(NotificationHelper.NotificationType type, String key) {
      long invalid = -1L;
      String[] parts = key.split(":");

      long value;
      try {
         switch(type) {
         case STORE_RESTOCK:
            value = Long.parseLong(parts[1]);
            return value;
         case STAMINA_FULL:
            value = Long.parseLong(parts[1]);
            return value;
         case FREE_GOLD_CHEST:
            value = Long.parseLong(parts[1]);
            return value;
         default:
            value = invalid;
         }
      } catch (Throwable e) {
         // malformed key
         return invalid;
      }

      return value;
   }

   /**
    * Types with no case, such as SERVER_UPDATES, GUILD_CHAT, CRYPT_ENDING and PORTAL_LORDS_PLEDGE,
    * get an empty message.
    */
   public static CharSequence getNotificationMessage(NotificationType type) {
      CharSequence message;
      switch (type) {
         case FREE_STAMINA:
            message = UiResources.NOTIFICATION_MESSAGE_FREE_STAMINA;
            break;
         case STORE_RESTOCK:
            message = UiResources.NOTIFICATION_MESSAGE_STORE_RESTOCK;
            break;
         case STAMINA_FULL:
            message = UiResources.NOTIFICATION_MESSAGE_STAMINA_FULL;
            break;
         case SKILL_POINTS_FULL:
            message = UiResources.NOTIFICATION_MESSAGE_SKILL_POINTS_FULL;
            break;
         // All seven first-week reminders share one message text.
         case NEW_PLAYER_1:
         case NEW_PLAYER_2:
         case NEW_PLAYER_3:
         case NEW_PLAYER_4:
         case NEW_PLAYER_5:
         case NEW_PLAYER_6:
         case NEW_PLAYER_7:
            message = UiResources.NOTIFICATION_MESSAGE_NEW_PLAYER;
            break;
         case BATTLE_ARENA_REWARDS_WARNING:
            message = UiResources.NOTIFICATION_MESSAGE_ARENA_REWARDS_WARNING;
            break;
         case BATTLE_ARENA_DEMOTION_WARNING:
            message = UiResources.ARENA_DEMOTION_WARNING;
            break;
         case BATTLE_ARENA_PROMOTION:
            message = UiResources.NOTIFICATION_MESSAGE_ARENA_PROMOTION;
            break;
         case FREE_GOLD_CHEST:
            message = UiResources.NOTIFICATION_MESSAGE_FREE_GOLD_CHEST;
            break;
         case WAR_STARTING:
            message = UiResources.NOTIFICATION_MESSAGE_WAR_STARTING;
            break;
         case WAR_STAMINA_DONATION:
            message = UiResources.NOTIFICATION_MESSAGE_WAR_STAMINA_DONATION;
            break;
         case WAR_STAMINA_FULL:
            message = UiResources.NOTIFICATION_MESSAGE_WAR_STAMINA_FULL;
            break;
         case TOURNAMENT_CHANCES_FULL:
            message = UiResources.NOTIFICATION_MESSAGE_TOURNAMENT_CHANCES_FULL;
            break;
         case WEEKLY_REWARD_AVAILABLE:
            message = UiResources.NOTIFICATION_MESSAGE_WEEKLY_REWARD;
            break;
         case PORTAL_LORDS_NEW_QUEST:
            message = UiResources.NOTIFICATION_MESSAGE_PORTAL_LORDS_NEW_QUEST;
            break;
         case PORTAL_LORDS_QUEST_FAIL:
            message = UiResources.NOTIFICATION_MESSAGE_PORTAL_LORDS_QUEST_FAIL;
            break;
         default:
            message = "";
            break;
      }
      return message;
   }

   /**
    * Covers more types than the message lookup. Only INVALID, REMOVAL and HELPSHIFT_UPDATE fall
    * through to an empty title.
    */
   public static CharSequence getNotificationTitle(NotificationType type) {
      CharSequence title;
      switch(type) {
      case FREE_STAMINA:
         title = UiResources.NOTIFICATION_TITLE_FREE_STAMINA;
         break;
      case STORE_RESTOCK:
         title = UiResources.NOTIFICATION_TITLE_STORE_RESTOCK;
         break;
      case STAMINA_FULL:
         title = UiResources.NOTIFICATION_TITLE_STAMINA_FULL;
         break;
      case SKILL_POINTS_FULL:
         title = UiResources.NOTIFICATION_TITLE_SKILL_POINTS_FULL;
         break;
      case SERVER_UPDATES:
         title = UiResources.NOTIFICATION_TITLE_SERVER_UPDATES;
         break;
      case GUILD_CHAT:
         title = UiResources.NOTIFICATION_TITLE_GUILD_CHAT;
         break;
      case GIFT_RECEIVED:
         title = UiResources.NOTIFICATION_TITLE_GIFT_RECEIVED;
         break;
      case PRIVATE_CHAT:
         title = UiResources.NOTIFICATION_TITLE_PRIVATE_CHAT;
         break;
      case NEW_PLAYER_1:
      case NEW_PLAYER_2:
      case NEW_PLAYER_3:
      case NEW_PLAYER_4:
      case NEW_PLAYER_5:
      case NEW_PLAYER_6:
      case NEW_PLAYER_7:
         title = UiResources.NOTIFICATION_TITLE_NEW_PLAYER;
         break;
      case BATTLE_ARENA_REWARDS_WARNING:
         title = UiResources.NOTIFICATION_TITLE_ARENA_REWARDS_WARNING;
         break;
      case BATTLE_ARENA_DEMOTION_WARNING:
         title = UiResources.NOTIFICATION_TITLE_ARENA_DEMOTION_WARNING;
         break;
      case BATTLE_ARENA_PROMOTION:
         title = UiResources.NOTIFICATION_TITLE_ARENA_PROMOTION;
         break;
      case FREE_GOLD_CHEST:
         title = UiResources.NOTIFICATION_TITLE_FREE_GOLD_CHEST;
         break;
      case CRYPT_ENDING:
         title = UiResources.NOTIFICATION_TITLE_CRYPT_ENDING;
         break;
      case WAR_STARTING:
         title = UiResources.NOTIFICATION_TITLE_WAR_STARTING;
         break;
      case WAR_STAMINA_DONATION:
         title = UiResources.NOTIFICATION_TITLE_WAR_STAMINA_DONATION;
         break;
      case WAR_STAMINA_FULL:
         title = UiResources.NOTIFICATION_TITLE_WAR_STAMINA_FULL;
         break;
      case TOURNAMENT_CHANCES_FULL:
         title = UiResources.NOTIFICATION_TITLE_TOURNAMENT_CHANCES_FULL;
         break;
      case WEEKLY_REWARD_AVAILABLE:
         title = UiResources.NOTIFICATION_TITLE_WEEKLY_REWARD;
         break;
      case PORTAL_LORDS_NEW_QUEST:
         title = UiResources.NOTIFICATION_TITLE_PORTAL_LORDS_NEW_QUEST;
         break;
      case PORTAL_LORDS_QUEST_FAIL:
         title = UiResources.NOTIFICATION_TITLE_PORTAL_LORDS_QUEST_FAIL;
         break;
      case PORTAL_LORDS_PLEDGE:
         title = UiResources.NOTIFICATION_TITLE_PORTAL_LORDS_PLEDGE;
         break;
      default:
         title = "";
      }

      return title;
   }

   /**
    * Returns the earliest cooldown end among tasks with status ON_COOLDOWN, using task.getReward()
    * as that end time. It returns 0 when there is no active event, no data, or no task cooling
    * down.
    */
   private static long getPortalLordsCooldownEnd(Player account) {
      if (EventSchedules.findActiveFactionEvent(account.getPortalLordsEventId(), account.getShardId()) != null) {
         PortalLordsDataImpl quests = ((PortalLordsDataImpl) account.getPortalLordsData(account.getPortalLordsEventId()));
         if (quests != null) {
            // With no task on cooldown this stays Long.MAX_VALUE, and 0 is returned in that
            // case.
            long cooldownEnd = Long.MAX_VALUE;

            // earliest end among the tasks that are cooling down
            for(PortalLordsTaskView task : quests.getEntries().values()) {
               // Keeps the running minimum; tasks that are not on cooldown leave it as it was.
               long earliest = cooldownEnd;
               if (PortalLordsHelper.getTaskStatus(task) == PortalLordsHelper.TaskStatus.ON_COOLDOWN) {
                  earliest = Math.min(cooldownEnd, task.getReward());
               }

               cooldownEnd = earliest;
            }

            // Fetches the same event data again rather than reusing quests, and looks up the
            // player's own active task.
            PortalLordsTaskView ownTask = ((PortalLordsDataImpl) account.getPortalLordsData(account.getPortalLordsEventId())).getActiveTask(account.getId());
            if (ownTask != null) {
               long startTime = ownTask.getExpiresAt();
               // the player's own quest is still running at that time
               if (PortalLordsStats.getTaskDuration(ownTask) + startTime > cooldownEnd) {
                  return 0L;
               }
            }

            return cooldownEnd == Long.MAX_VALUE ? 0L : cooldownEnd;
         }
      }

      return 0L;
   }

   public static long getTimeUntilStaminaFull(Player account) {
      return getTimeUntilResourceFull(account, ResourceType.STAMINA);
   }

   /**
    * Returns the local time at which the resource reaches its cap, or 0 if it is already there. It
    * treats each generation as one unit: the first arrives at the next grant, and each further
    * unit arrives one interval later.
    */
   public static long getTimeUntilResourceFull(Player account, ResourceType type) {
      // The cap minus the current amount, cast to int; any value of zero or below counts as full.
      int missing = (int) (ResourceHelper.getResourceCap(type, account) - account.getResource(type));
      long fullTime;
      if (missing > 0) {
         long nextGrant = TimeUtil.serverNow() + ResourceHelper.getTimeToNextGeneration(type, account);
         long interval = ResourceHelper.getCurrentGenerationInterval(type, account);
         // One unit is already covered by nextGrant. For example, with 3 missing, the next grant
         // 60,000 ms away and an interval of 300,000 ms, the result is now + 60,000 + 2 × 300,000
         // = now + 660,000. The multiply is done in long.
         --missing;
         fullTime = TimeUtil.toLocalTime(missing * interval + nextGrant);
      } else {
         fullTime = 0L;
      }

      return fullTime;
   }

   /**
    * The key helpers below all give "TYPE:accountId". The enum has no toString override shown, so
    * TYPE is the constant's name.
    */
   private static String staminaFullKey(Player account) {
      return NotificationHelper.NotificationType.STAMINA_FULL + ":" + account.getId();
   }

   private static String skillPointsFullKey(Player account) {
      return NotificationHelper.NotificationType.SKILL_POINTS_FULL + ":" + account.getId();
   }

   private static String freeGoldChestKey(Player account) {
      return NotificationHelper.NotificationType.FREE_GOLD_CHEST + ":" + account.getId();
   }

   private static String warStaminaFullKey(Player account) {
      return NotificationHelper.NotificationType.WAR_STAMINA_FULL + ":" + account.getId();
   }

   private static String weeklyRewardKey(Player account) {
      return NotificationHelper.NotificationType.WEEKLY_REWARD_AVAILABLE + ":" + account.getId();
   }

   private static String portalLordsQuestFailKey(Player account) {
      return NotificationHelper.NotificationType.PORTAL_LORDS_QUEST_FAIL + ":" + account.getId();
   }

   private static String portalLordsNewQuestKey(Player account) {
      return NotificationHelper.NotificationType.PORTAL_LORDS_NEW_QUEST + ":" + account.getId();
   }

   /**
    * The constant names are used as notification keys and key prefixes (for example
    * "STORE_RESTOCK" and "NEW_PLAYER_" + day), so renaming a constant changes the keys that are
    * queued and removed.
    */
   public static enum NotificationType {
      INVALID,
      FREE_STAMINA,
      STAMINA_FULL,
      SKILL_POINTS_FULL,
      STORE_RESTOCK,
      REMOVAL,
      NEW_PLAYER_1,
      NEW_PLAYER_2,
      NEW_PLAYER_3,
      NEW_PLAYER_4,
      NEW_PLAYER_5,
      NEW_PLAYER_6,
      NEW_PLAYER_7,
      SERVER_UPDATES,
      GUILD_CHAT,
      PRIVATE_CHAT,
      BATTLE_ARENA_DEMOTION_WARNING,
      BATTLE_ARENA_PROMOTION,
      BATTLE_ARENA_REWARDS_WARNING,
      FREE_GOLD_CHEST,
      CRYPT_ENDING,
      WAR_STARTING,
      WAR_STAMINA_DONATION,
      WAR_STAMINA_FULL,
      TOURNAMENT_CHANCES_FULL,
      HELPSHIFT_UPDATE,
      WEEKLY_REWARD_AVAILABLE,
      PORTAL_LORDS_QUEST_FAIL,
      PORTAL_LORDS_NEW_QUEST,
      PORTAL_LORDS_PLEDGE,
      GIFT_RECEIVED
   }
}
