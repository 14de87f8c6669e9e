/*
 * Tracks guild event task boards on the client. Gameplay handlers for war, battle, dungeon and
 * reward events call the record methods, and these all go through addTaskProgress into the calling
 * player's active task. Progress is added only when the task's type, name, description and aspect
 * filters match. Player actions (select, abandon, complete, dismiss, buy extra selections, invite
 * to an event) check the board and the task's status before changing the shared
 * PortalLordsTaskView and PortalLordsCounter objects. getTaskStatus works out a task's state from
 * its assigned player id, progress, goal, marker start times and the server clock; the remaining
 * methods turn tasks into ClientFactionQuestData and map factions and aspects to colors.
 */
package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.badlogic.gdx.graphics.Color;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.ClientFactionQuestData;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsCounter;
import com.prirevik.voxelgo.game.specialevent.FactionEvent;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.AttackBase;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.AttackUnitSummary;
import com.prirevik.voxelgo.network.messages.BasicGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.util.localization.ClientErrorCode;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import app.SupportUtils;

public final class PortalLordsHelper {
   /**
    * Empty Provider used when BinaryCodec is not enabled.
    */
   private static final PortalLordsHelper.Provider noOpProvider = new PortalLordsHelper.Provider() {
   };
   /**
    * Chosen once, at class initialisation, from BinaryCodec.isEnabled().
    */
   private static PortalLordsHelper.Provider provider = BinaryCodec.isEnabled() ? new PortalLordsHelper.EnabledProvider() : noOpProvider;
   /**
    * Statuses that isTaskActive counts as active: a task that is running, or one that has met its
    * goal but has not been turned in.
    */
   private static Set<PortalLordsHelper.TaskStatus> activeStatuses = EnumSet.of(
      PortalLordsHelper.TaskStatus.IN_PROGRESS, PortalLordsHelper.TaskStatus.READY_TO_COMPLETE
   );

   /**
    * Maps the attacked war lineup slot to the matching tower task and records one unit of
    * progress. A keep win records both the victory task and the attack task; a keep loss records
    * only the attack. Slots not named in the switch record nothing.
    */
   public static void recordWarNodeAttack(Player profile, WarLineupSlot position, CombatOutcome outcome) {
      switch (position) {
         case KEEP:
            if (outcome == CombatOutcome.WIN) {
               recordTask(profile, FactionEventTaskType.WAR_KEEP_VICTORY, "", 1);
            }

            recordTask(profile, FactionEventTaskType.WAR_KEEP_ATTACK, "", 1);
            break;
         case MAGE_BOTTOM:
         case MAGE_MIDDLE:
         case MAGE_TOP:
            recordTask(profile, FactionEventTaskType.WAR_MAGE_TOWER_ATTACK, "", 1);
            break;
         case TIER_2_BOTTOM:
         case TIER_2_TOP:
         case TIER_3_BOTTOM:
         case TIER_3_TOP:
            recordTask(profile, FactionEventTaskType.WAR_MIDDLE_TOWER_ATTACK, "", 1);
            break;
         case TIER_1_BOTTOM:
         case TIER_1_TOP:
         case TIER_1_MIDDLE:
            recordTask(profile, FactionEventTaskType.WAR_FRONT_TOWER_ATTACK, "", 1);
      }
   }

   /**
    * Uses the status computed by getTaskStatus, so expired, abandoned, dismissed or finished tasks
    * are not active.
    */
   public static boolean isTaskActive(PortalLordsTaskView task) {
      return activeStatuses.contains(getTaskStatus(task));
   }

   public static void recordAttackProgress(Player profile, AttackBase attack) {
      // Attacker units feed damage-done tasks. Defender units feed both attack-count tasks with
      // the same damageTaken value, so either A or B variant can advance.
      for (AttackLineupSummary unitSummaries : attack.attackers) {
         for (AttackUnitSummary attackUnitSummary : unitSummaries.units.values()) {
            // Damage is cast to int. A unit with zero damage adds nothing, because addTaskProgress
            // drops non-positive amounts.
            recordUnitTask(profile, FactionEventTaskType.BATTLE_FACTION_DAMAGE_DONE, attackUnitSummary.type, (int)attackUnitSummary.damageDone);
         }
      }

      for (AttackLineupSummary unitSummaries : attack.defenders) {
         for (AttackUnitSummary attackUnitSummary : unitSummaries.units.values()) {
            recordUnitTask(profile, FactionEventTaskType.BATTLE_FACTION_ATTACK_A, attackUnitSummary.type, (int)attackUnitSummary.damageTaken);
            recordUnitTask(profile, FactionEventTaskType.BATTLE_FACTION_ATTACK_B, attackUnitSummary.type, (int)attackUnitSummary.damageTaken);
         }
      }
   }

   /**
    * Only wells that DungeonHelper counts as beneficial advance the task, one step per use.
    */
   public static void recordDungeonWellUse(Player profile, RoomEffectType well) {
      if (DungeonHelper.isBeneficialWell(well)) {
         recordTask(profile, FactionEventTaskType.DUNGEON_USE_POSITIVE_WELL, "", 1);
      }
   }

   /**
    * Sums the quantities of item drops whose category is EPIC_GEAR_SHARD. For example, drops of 3
    * and 2 shards plus a non-shard drop record 5 in one call.
    */
   public static void recordEpicShardEarned(Player profile, List<RewardDrop> drops) {
      int amount = 0;

      for (RewardDrop drop : drops) {
         if (com.prirevik.common.ads.AdNetwork.isItem(drop) && ItemStats.getCategory(drop.itemType) == ItemCategory.EPIC_GEAR_SHARD) {
            amount += drop.quantity;
         }
      }

      // Skips the call when no shards dropped; addTaskProgress would drop a zero amount anyway.
      if (amount != 0) {
         recordTask(profile, FactionEventTaskType.EARN_EPIC_GEAR_SHARDS, "", amount);
      }
   }

   /**
    * The unit type's string becomes the name filter. A task whose name matches that string
    * advances only for that unit, while a task with an empty name accepts any unit.
    */
   public static void recordUnitTask(Player profile, FactionEventTaskType eventType, UnitType unitType, int amount) {
      String stringType = UnitStats.getTypeString(unitType);
      recordTask(profile, eventType, stringType, amount);
   }

   /**
    * Passes empty name and description filters, so those two checks always pass and the aspect
    * decides the match.
    */
   public static void recordAspectTask(Player profile, FactionEventTaskType eventType, HeroRace aspect, int amount) {
      addTaskProgress(profile, eventType, "", "", aspect, amount);
   }

   /**
    * Passes HeroRace.NONE as the aspect, so it advances only tasks whose configured aspect is
    * NONE.
    */
   public static void recordTask(Player profile, FactionEventTaskType eventType, String stringType, int amount) {
      addTaskProgress(profile, eventType, stringType, "", HeroRace.NONE, amount);
   }

   /**
    * Matches on both the name and description filters and advances the task by one step.
    */
   public static void recordTaskForTargets(Player profile, FactionEventTaskType eventType, String stringType, String stringTypeTwo, int amount) {
      addTaskProgress(profile, eventType, stringType, stringTypeTwo, HeroRace.NONE, 1);
   }

   /**
    * Applies progress only if every guard passes: a positive amount, an active faction event for
    * the player's event id and shard, an existing board, and an active task of the same type
    * assigned to this player. Any failed guard returns quietly without an error.
    */
   private static void addTaskProgress(
      Player profile, FactionEventTaskType eventType, String stringType, String stringTypeTwo, HeroRace aspect, int amount
   ) {
      if (amount > 0) {
         SpecialEvent<EventType> currentEvent = EventSchedules.findActiveFactionEvent(profile.getPortalLordsEventId(), profile.getShardId());
         if (currentEvent != null) {
            PortalLordsDataImpl taskBoard = (PortalLordsDataImpl) profile.getPortalLordsData(profile.getPortalLordsEventId());
            if (taskBoard != null) {
               PortalLordsTaskView currentTask = taskBoard.getActiveTask(profile.getId());
               if (currentTask != null) {
                  if (currentTask.getType() == eventType && currentTask.getPlayerId() == profile.getId()) {
                     // An empty filter on either side matches anything
                     if (stringType.isEmpty() || currentTask.getName().isEmpty() || currentTask.getName().equals(stringType)) {
                        if (stringTypeTwo.isEmpty() || currentTask.getDescription().isEmpty() || currentTask.getDescription().equals(stringTypeTwo)) {
                           // A task aspect of NONE accepts any caller aspect; otherwise the two
                           // must be equal. For example, a FURY task ignores recordTask, which
                           // passes NONE, but advances from recordAspectTask called with FURY.
                           if (PortalLordsStats.getTaskAspect(currentTask, profile.getShardId()) == HeroRace.NONE
                              || PortalLordsStats.getTaskAspect(currentTask, profile.getShardId()) == aspect) {
                              applyTaskProgress(profile, taskBoard, currentTask, amount);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Adds in long arithmetic and caps the result at Integer.MAX_VALUE so a large amount cannot
    * wrap to a negative value. For example, progress 2147483000 plus 1000 stores 2147483647.
    */
   private static void applyTaskProgress(Player profile, PortalLordsDataImpl taskBoard, PortalLordsTaskView currentTask, int amount) {
      long newProgress = currentTask.getProgress() + amount;
      currentTask.setProgress((int)Math.min(2147483647L, newProgress));
   }

   /**
    * Compares the guild's event id with the events active on the current user's shard, which is
    * taken from SupportUtils.game and not from the guild.
    */
   public static boolean hasGuildEvent(Guild guild) {
      long eventId = guild.getEventId();

      for (SpecialEvent<EventType> eventContext : EventSchedules.getActiveFactionEvents(SupportUtils.game.getUser().getShardId())) {
         if (eventContext.getId() == eventId) {
            return true;
         }
      }

      return false;
   }

   /**
    * Checks run in this order: role permission, guild size within the limit, leave cooldown for
    * the event, then the upcoming-event scan. The first failure throws and leaves the guild's
    * event id unchanged.
    */
   public static void inviteGuildMemberToEvent(Player profile, Guild guild, long eventId) throws ClientErrorException {
      if (!GuildHelper.canSelectPortalLord(profile.getGuildRole())) {
         throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
      } else if (guild.getMemberCount() > GuildHelper.getMaxGuildSizeFromObject(guild)) {
         throw new ClientErrorException(ActionError.TOO_MANY_GUILD_MEMBERS);
      } else if (!GuildHelper.isLeaveCooldownOver(profile, eventId)) {
         throw new ClientErrorException(ActionError.GENERIC_RECENTLY_LEFT_GUILD);
      } else {
         long guildEventId = guild.getEventId();
         boolean guildHasEvent = false;
         boolean playerHasEvent = false;

         // A single pass over this shard's upcoming events records whether each of the two ids
         // appears.
         for (SpecialEvent<EventType> activeEventContext : EventSchedules.getUpcomingFactionEvents(profile.getShardId())) {
            if (activeEventContext.getId() == eventId) {
               playerHasEvent = true;
            }

            if (activeEventContext.getId() == guildEventId) {
               guildHasEvent = true;
            }
         }

         // Inviting fails if the guild's current event is still active. It also fails if the
         // requested event is not active for this player's shard. Only then is the guild's event
         // replaced.
         if (guildHasEvent) {
            throw new ClientErrorException(ActionError.ERROR);
         } else if (!playerHasEvent) {
            throw new ClientErrorException(ActionError.ERROR);
         } else {
            guild.setEventId(eventId);
         }
      }
   }

   /**
    * Requires an existing board and an expired leave cooldown for the board owner, and the task
    * must be unassigned.
    */
   public static void dismissTask(Player profile, PortalLordsDataImpl taskBoard, long taskId) throws ClientErrorException {
      if (taskBoard == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else if (!GuildHelper.isLeaveCooldownOver(profile, taskBoard.getOwnerId())) {
         throw new ClientErrorException(ActionError.GENERIC_RECENTLY_LEFT_GUILD);
      } else {
         PortalLordsTaskView taskFromId = taskBoard.getEntry(taskId);
         if (taskFromId == null) {
            throw new ClientErrorException(ActionError.ERROR);
         } else if (getTaskStatus(taskFromId) != PortalLordsHelper.TaskStatus.UNASSIGNED) {
            throw new ClientErrorException(ActionError.ERROR);
         } else {
            // -2 marks the task as dismissed
            taskFromId.setExpiresAt(-2L);
         }
      }
   }

   /**
    * Returns on the first entry that has no assigned player, whose stored status is UNASSIGNED and
    * whose getReward time is already past the server clock. It reads task.getStatus() rather than
    * calling getTaskStatus.
    */
   public static boolean hasUnassignedExpiredTask(PortalLordsDataImpl taskBoard) {
      for (PortalLordsTaskView task : taskBoard.getEntries().values()) {
         if (task.getPlayerId() <= 0L && task.getStatus() == PortalLordsHelper.TaskStatus.UNASSIGNED && task.getReward() < TimeUtil.serverNow()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Remaining refreshes are the guild's auto-refresh perk value minus the board's reset count.
    * For example, a perk value of 3 with 1 reset leaves 2, so the result is true. A null guild
    * gives 0 and therefore false.
    */
   public static boolean hasRefreshesRemaining(PortalLordsDataImpl taskBoard, Guild guild) {
      int remainingRefreshes = guild == null
         ? 0
         : SupportUtils.getPerkLevelValue(guild, GuildPerk.PORTAL_LORDS_AUTO_REFRESH, false) - taskBoard.getResetCount();
      return remainingRefreshes > 0;
   }

   /**
    * The counter's limit counts purchased selections; buying is allowed while it stays below
    * PortalLordsStats.getAdditionalTasks().
    */
   public static boolean canBuyTaskSelection(Player profile, PortalLordsDataImpl taskBoard) {
      return taskBoard.getCounterView(profile.getId()).getLimit() < PortalLordsStats.getAdditionalTasks();
   }

   /**
    * Burns the diamond cost first, then raises both the purchase limit and the available
    * selections by one. For example, with an allowance of 2 and a limit of 0, two purchases
    * succeed and the third throws CANNOT_BUY_ANYMORE_TASK_SELECTIONS.
    */
   public static void buyTaskSelection(Player profile, PortalLordsDataImpl taskBoard) throws ClientErrorException {
      if (taskBoard == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else if (!canBuyTaskSelection(profile, taskBoard)) {
         throw new ClientErrorException(ActionError.CANNOT_BUY_ANYMORE_TASK_SELECTIONS);
      } else {
         int cost = PortalLordsStats.getAdditionalCost();
         ResourceHelper.burnResource(profile, ResourceType.DIAMONDS, cost, "Buy Extra Task Selection");
         PortalLordsCounter taskSelectionState = taskBoard.getCounterView(profile.getId());
         taskSelectionState.setLimit(taskSelectionState.getLimit() + 1);
         taskSelectionState.setValueClamped(taskSelectionState.getValue() + 1, "Buy Extra Task Selection");
      }
   }

   /**
    * Only an IN_PROGRESS task assigned to the caller can be abandoned.
    */
   public static void abandonTask(Player profile, PortalLordsDataImpl taskBoard, long taskId) throws ClientErrorException {
      if (taskBoard == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else {
         PortalLordsTaskView taskFromId = taskBoard.getEntry(taskId);
         if (taskFromId == null) {
            throw new ClientErrorException(ActionError.ERROR);
         } else if (getTaskStatus(taskFromId) != PortalLordsHelper.TaskStatus.IN_PROGRESS) {
            throw new ClientErrorException(ActionError.ERROR);
         } else if (taskFromId.getPlayerId() != profile.getId()) {
            throw new ClientErrorException(ActionError.ERROR);
         } else {
            // -1 marks the task as abandoned
            taskFromId.setExpiresAt(-1L);
         }
      }
   }

   /**
    * Only the assigned player can turn in a READY_TO_COMPLETE task. getTaskStatus tells COMPLETED
    * apart from READY_TO_COMPLETE through task.isCompleted().
    */
   public static void completeTask(Player profile, PortalLordsTaskView taskFromId) throws ClientErrorException {
      if (taskFromId == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else if (getTaskStatus(taskFromId) != PortalLordsHelper.TaskStatus.READY_TO_COMPLETE) {
         throw new ClientErrorException(ActionError.ERROR);
      } else if (taskFromId.getPlayerId() != profile.getId()) {
         throw new ClientErrorException(ActionError.ERROR);
      } else {
         taskFromId.markCompleted(true);
      }
   }

   /**
    * Checks run in this order: board exists, leave cooldown for the board owner, task exists,
    * caller holds no running or ready task, a selection is available, task is UNASSIGNED. A
    * missing or unavailable task throws QUEST_UNAVAILABLE; every other failure throws a generic
    * error.
    */
   public static void selectTask(Player profile, PortalLordsDataImpl taskBoard, long taskId) throws ClientErrorException, ClientErrorCodeException {
      if (taskBoard == null) {
         throw new ClientErrorException(ActionError.ERROR);
      } else if (!GuildHelper.isLeaveCooldownOver(profile, taskBoard.getOwnerId())) {
         throw new ClientErrorException(ActionError.GENERIC_RECENTLY_LEFT_GUILD);
      } else {
         PortalLordsTaskView taskFromId = taskBoard.getEntry(taskId);
         if (taskFromId == null) {
            throw new ClientErrorCodeException(ClientErrorCode.QUEST_UNAVAILABLE);
         } else {
            // A player may only hold one active task at a time
            for (PortalLordsTaskView task : taskBoard.getEntries().values()) {
               if (task.getPlayerId() == profile.getId()) {
                  switch (getTaskStatus(task)) {
                     case IN_PROGRESS:
                     case READY_TO_COMPLETE:
                        throw new ClientErrorException(ActionError.ERROR);
                  }
               }
            }

            PortalLordsCounter taskSelectionState = taskBoard.getCounterView(profile.getId());
            if (taskSelectionState.getValue() <= 0) {
               throw new ClientErrorException(ActionError.ERROR);
            } else if (getTaskStatus(taskFromId) != PortalLordsHelper.TaskStatus.UNASSIGNED) {
               throw new ClientErrorCodeException(ClientErrorCode.QUEST_UNAVAILABLE);
            } else {
               // Assigning the player and stamping the current server time starts the duration
               // window, which getTaskStatus measures from getExpiresAt.
               taskFromId.setPlayerId(profile.getId());
               taskFromId.setExpiresAt(TimeUtil.serverNow());
               // Uses up one selection through setValueClamped.
               taskSelectionState.setValueClamped(taskSelectionState.getValue() - 1, "Selected task");
            }
         }
      }
   }

   /**
    * Unassigned tasks (player id 0) are dismissed, on cooldown until the getReward time passes, or
    * free to pick. Assigned tasks check progress against the goal first, so a met goal takes
    * priority over the abandoned and dismissed markers. Otherwise the task runs until its start
    * plus its duration; for example, with start 1000 and duration 500 it is IN_PROGRESS at 1400
    * and FAILED at 1500. EVENT_EXPIRED is never returned here.
    */
   public static PortalLordsHelper.TaskStatus getTaskStatus(PortalLordsTaskView task) {
      // A start time of -1 marks an abandoned task and -2 a dismissed one
      if (task.getPlayerId() == 0L) {
         return task.getExpiresAt() == -2L
            ? PortalLordsHelper.TaskStatus.DISMISSED
            : (TimeUtil.serverNow() > task.getReward() ? PortalLordsHelper.TaskStatus.UNASSIGNED : PortalLordsHelper.TaskStatus.ON_COOLDOWN);
      } else if (task.getProgress() >= PortalLordsStats.getTaskCountOf(task)) {
         return task.isCompleted() ? PortalLordsHelper.TaskStatus.COMPLETED : PortalLordsHelper.TaskStatus.READY_TO_COMPLETE;
      } else if (task.getExpiresAt() == -1L) {
         return PortalLordsHelper.TaskStatus.ABANDONED;
      } else if (task.getExpiresAt() == -2L) {
         return PortalLordsHelper.TaskStatus.DISMISSED;
      } else {
         return TimeUtil.serverNow() < task.getExpiresAt() + PortalLordsStats.getTaskDuration(task)
            ? PortalLordsHelper.TaskStatus.IN_PROGRESS
            : PortalLordsHelper.TaskStatus.FAILED;
      }
   }

   /**
    * Scans the upcoming faction events for the shard given as the second argument and returns the
    * portal lord of the first event whose id matches.
    */
   public static FactionBossType findFactionType(long activeEventId, int userLevel) {
      List<SpecialEvent<EventType>> activeEvents = EventSchedules.getUpcomingFactionEvents(userLevel);

      for (SpecialEvent<EventType> event : activeEvents) {
         if (event.getId() == activeEventId) {
            FactionEvent eventData = event.getComponent(FactionEvent.class);
            return eventData.getPortalLord();
         }
      }

      // UNKNOWN is returned when the id matches no event that is active for this shard.
      return FactionBossType.UNKNOWN;
   }

   /**
    * Uses the current guild's event id and the current user's shard.
    */
   public static FactionBossType getCurrentFactionType() {
      return findFactionType(SupportUtils.game.getGuild().getEventId(), SupportUtils.game.getUser().getShardId());
   }

   /**
    * Returns null when the guild has no event (id 0) or when the user holds no board for that
    * event.
    */
   public static PortalLordsDataImpl getCurrentTaskBoard() {
      long eventId = SupportUtils.game.getGuild().getEventId();
      return eventId != 0L && SupportUtils.game.getUser().getPortalLordsMap().keySet().contains(eventId)
         ? SupportUtils.game.getUser().getPortalLords(eventId)
         : null;
   }

   /**
    * Converts one to one; any other value falls back to DEFAULT.
    */
   private static ClientFactionQuestData.FactionQuestDifficulty toQuestDifficulty(FactionEventDifficulty difficulty) {
      switch (difficulty) {
         case EASY:
            return ClientFactionQuestData.FactionQuestDifficulty.EASY;
         case DEFAULT:
            return ClientFactionQuestData.FactionQuestDifficulty.DEFAULT;
         case HARD:
            return ClientFactionQuestData.FactionQuestDifficulty.HARD;
         case MEDIUM:
            return ClientFactionQuestData.FactionQuestDifficulty.MEDIUM;
         case VERY_HARD:
            return ClientFactionQuestData.FactionQuestDifficulty.VERY_HARD;
         default:
            return ClientFactionQuestData.FactionQuestDifficulty.DEFAULT;
      }
   }

   /**
    * A task on cooldown becomes a placeholder quest: id -1, no gold, PENDING type, and an end time
    * equal to the getReward cooldown end. Any other task keeps its id and gets a quest type
    * grouped by task type. Its getExpiresAt becomes the start time, so the end time is the start
    * plus the task duration. This method reads the stored task.getStatus() rather than calling
    * getTaskStatus.
    */
   public static ClientFactionQuestData toClientQuest(PortalLordsTaskView task) {
      ClientFactionQuestData clientQuest;
      if (task.getStatus() == PortalLordsHelper.TaskStatus.ON_COOLDOWN) {
         clientQuest = new ClientFactionQuestData(
            -1L,
            0,
            ClientFactionQuestData.FactionQuestType.PENDING,
            toQuestDifficulty(task.getCategory()),
            UiResources.PENDING_TASK.toString()
         );
         clientQuest.questState = ClientFactionQuestData.QuestState.PENDING;
         clientQuest.endTime = task.getReward();
      } else {
         long questId = task.getId();
         // The expected gold shown to the player is the task rank from PortalLordsStats.
         int expectedGold = PortalLordsStats.getTaskRankOf(task);
         ClientFactionQuestData.FactionQuestType type;
         switch (task.getType()) {
            case BATTLE_FACTION_ATTACK_A:
            case BATTLE_FACTION_ATTACK_B:
            case BATTLE_FACTION_DAMAGE_DONE:
            case CHAT_POST_LINEUP:
            case COLLECTION_FACTION_HERO_SHARDS:
            case DEFEAT_FACTION_A_ARENA:
            case DEFEAT_FACTION_B_ARENA:
            case ROYAL_TOURNAMENT_POINTS_A:
            case ROYAL_TOURNAMENT_POINTS_B:
            case WAR_FRONT_TOWER_ATTACK:
            case WAR_KEEP_ATTACK:
            case WAR_MAGE_TOWER_ATTACK:
            case WAR_MIDDLE_TOWER_ATTACK:
            case WAR_STAMINA_DONATED:
            case WAR_STAMINA_SPENT:
               type = ClientFactionQuestData.FactionQuestType.PVP;
               break;
            case COMPLETE_BOSS_DUNGEON:
            case DUNGEON_DISARM_TRAP:
            case DUNGEON_ENDLESS_BOSS_BATTLE:
            case DUNGEON_ENDLESS_SKIP_FLOORS:
            case DUNGEON_OPEN_CHEST:
            case DUNGEON_ROOM_EXPLORATION:
            case DUNGEON_TRAP_CHEST:
            case DUNGEON_USE_POSITIVE_WELL:
            case ELITE_CAMPAIGN_LEVELS:
            case EXPEDITION_FINISHED:
            case FORTRESS_VICTORIES:
            case GET_SHRINE_BUFF:
            case NORMAL_CAMPAIGN_LEVELS:
               type = ClientFactionQuestData.FactionQuestType.PVE;
               break;
            case RESOURCE_BURN:
            case SELL_ITEMS:
            case OPEN_CHEST:
            case FAVOR_IN_DUNGEON:
               type = ClientFactionQuestData.FactionQuestType.BURN;
               break;
            case EARN_EPIC_GEAR_SHARDS:
            case EARN_GUILD_INFLUENCE:
            case EARN_ITEM_SHARDS:
            case RESOURCE_EARN:
            case SCRIP_FROM_DONATIONS:
               type = ClientFactionQuestData.FactionQuestType.COLLECTION;
               break;
            case DEFAULT:
               type = ClientFactionQuestData.FactionQuestType.DEFAULT;
               break;
            // Task types not listed above are shown as GENERAL.
            default:
               type = ClientFactionQuestData.FactionQuestType.GENERAL;
         }

         ClientFactionQuestData.FactionQuestDifficulty difficulty = toQuestDifficulty(task.getCategory());
         String quest = DisplayStringUtil.portalLordsTaskText(task, SupportUtils.game.getUser().getShardId());
         clientQuest = new ClientFactionQuestData(questId, expectedGold, type, difficulty, quest);
         clientQuest.endTime = task.getExpiresAt() + PortalLordsStats.getTaskDuration(task);
         clientQuest.duration = PortalLordsStats.getTaskDuration(task);
         clientQuest.startTime = task.getExpiresAt();
         clientQuest.progress = task.getProgress();
         // Abandoned, dismissed and failed tasks all show as FAILED; UNASSIGNED, READY_TO_COMPLETE
         // and EVENT_EXPIRED fall through to DEFAULT.
         switch (task.getStatus()) {
            case IN_PROGRESS:
               clientQuest.questState = ClientFactionQuestData.QuestState.ACTIVE;
               break;
            case COMPLETED:
               clientQuest.questState = ClientFactionQuestData.QuestState.COMPLETE;
               break;
            case ON_COOLDOWN:
               clientQuest.questState = ClientFactionQuestData.QuestState.PENDING;
               break;
            case ABANDONED:
            case DISMISSED:
            case FAILED:
               clientQuest.questState = ClientFactionQuestData.QuestState.FAILED;
               break;
            default:
               clientQuest.questState = ClientFactionQuestData.QuestState.DEFAULT;
         }

         clientQuest.taskStatus = task.getStatus();
         clientQuest.assignedUserId = task.getPlayerId();
         // The goal is the same count that getTaskStatus compares progress against.
         clientQuest.goal = PortalLordsStats.getTaskCountOf(task);
         // The event is looked up using the task's getCost value as the event id.
         SpecialEvent<EventType> eventContext = EventSchedules.findActiveFactionEvent(task.getCost(), SupportUtils.game.getUser().getShardId());
         // The event end time is left unset when the task's event is not active for the current
         // user's shard.
         if (eventContext != null) {
            clientQuest.eventEndTime = EventSchedules.getPlayerEndTime(eventContext);
         }
      }

      return clientQuest;
   }

   /**
    * Wraps the network task data in a PortalLordsTaskView and reuses toClientQuest.
    */
   public static ClientFactionQuestData toClientQuestFromEvent(FactionEventTaskData eventTaskData) {
      return toClientQuest(new PortalLordsTaskView(eventTaskData));
   }

   /**
    * Looks up the faction's aspect and returns that aspect's color.
    */
   public static Color getFactionColor(FactionBossType faction) {
      return getAspectColor(PortalLordsStats.getFactionAspect(faction));
   }

   /**
    * Each call creates a new libGDX Color from a packed int. Aspects not listed, including NONE,
    * use the fallback color.
    */
   public static Color getAspectColor(HeroRace aspect) {
      switch (aspect) {
         case FOCUS:
            return new Color(620691711);
         case FURY:
            return new Color(-16776961);
         case FINESSE:
            return new Color(9502719);
         default:
            return new Color(1431655935);
      }
   }

   /**
    * isEnemy selects one of two palettes, and each palette has its own fallback for aspects not
    * listed.
    */
   public static Color getAspectColorVariant(HeroRace aspect, boolean isEnemy) {
      if (isEnemy) {
         switch (aspect) {
            case FOCUS:
               return new Color(3282687);
            case FURY:
               return new Color(1006829823);
            case FINESSE:
               return new Color(2108159);
            default:
               return new Color(1431655935);
         }
      } else {
         switch (aspect) {
            case FOCUS:
               return new Color(6433023);
            case FURY:
               return new Color(1963524863);
            case FINESSE:
               return new Color(4088831);
            default:
               return new Color(2004318207);
         }
      }
   }

   /**
    * Passes straight through to PortalLordsStats.
    */
   public static HeroRace getFactionAspect(FactionBossType faction) {
      return PortalLordsStats.getFactionAspect(faction);
   }

   /**
    * A non-positive event id means no event and skips the schedule lookup. Otherwise the result is
    * true only if the id matches an event active on the current user's shard.
    */
   public static boolean isGuildInEvent(BasicGuildInfoMessage guild) {
      long guildId = guild.portalLordEventID;
      if (guildId <= 0L) {
         return false;
      } else {
         List<SpecialEvent<EventType>> eventContexts = EventSchedules.getActiveFactionEvents(SupportUtils.game.getUser().getShardId());
         if (eventContexts.isEmpty()) {
            return false;
         } else {
            for (SpecialEvent<EventType> eventContext : eventContexts) {
               if (eventContext.getId() == guildId) {
                  return true;
               }
            }

            return false;
         }
      }
   }

   /**
    * Adds the per-day selection count once per 24-hour step from the last update. It keeps
    * stepping while that point is not on the same day as now (by TimeUtil.sameDay) and is earlier
    * than now. Example with base 3, 2 per day, last update day 1 10:00, now day 3 09:00: the step
    * at day 1 10:00 gives 5, day 2 10:00 gives 7, and day 3 10:00 is not before now, so the result
    * is 7. Base and last update are written only when something was added, and the last update
    * moves to the stepped time rather than to now.
    */
   public static int accrueDailySelections(PortalLordsCounter taskSelectionState, long currentTime) {
      int startSelections = taskSelectionState.getBase();
      long refreshTime = taskSelectionState.getLastUpdate();
      Calendar prev = Calendar.getInstance();
      prev.setTimeInMillis(refreshTime);
      Calendar now = Calendar.getInstance();
      now.setTimeInMillis(currentTime);
      int numSelections = startSelections;
      long checkedTime = refreshTime;

      // Grant the daily selections once for every day passed since the last refresh
      while (!TimeUtil.sameDay(checkedTime, currentTime) && !(checkedTime >= currentTime)) {
         numSelections = (int)(numSelections + PortalLordsStats.getSelectionsPerDay());
         checkedTime += TimeUnit.HOURS.toMillis(24L);
      }

      if (numSelections != startSelections) {
         taskSelectionState.setLastUpdate(checkedTime);
         taskSelectionState.setBase(numSelections);
      }

      return numSelections;
   }

   /**
    * True when the current guild's event id names an active faction event on the current user's
    * shard.
    */
   public static boolean hasFactionEvent() {
      SpecialEvent<EventType> factionEvent = EventSchedules.findActiveFactionEvent(
         SupportUtils.game.getGuild().getEventId(), SupportUtils.game.getUser().getShardId()
      );
      return factionEvent != null;
   }

   /**
    * Computed by getTaskStatus; toClientQuest and hasUnassignedExpiredTask read the value stored
    * on the task view instead.
    */
   public static enum TaskStatus {
      UNASSIGNED,
      ON_COOLDOWN,
      IN_PROGRESS,
      DISMISSED,
      FAILED,
      ABANDONED,
      READY_TO_COMPLETE,
      COMPLETED,
      EVENT_EXPIRED;
   }

   /**
    * Provider chosen when BinaryCodec is enabled.
    */
   public static final class EnabledProvider implements PortalLordsHelper.Provider {
   }

   /**
    * Interface with no methods; the class holds one implementation of it in the provider field.
    */
   public interface Provider {
   }
}
