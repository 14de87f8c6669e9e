/*
 * Tracks progress on the player's active Portal Lords task and runs the task's lifecycle actions.
 * The public record methods for war towers, battle reports, dungeon wells, gear shards and unit or
 * faction events all feed applyQuestProgress. That method gives up unless it finds an active
 * faction event, the player's task data, and an active task whose type, owner, name, description
 * and faction all match; it then adds the amount to the task's progress, capped at the int range.
 * getQuestStatus derives each task's status from the owner id, progress against the task count,
 * the expiresAt values -1 and -2, and server time. The select, dismiss, abandon and complete
 * actions check that status before writing those same fields.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.graphics.Color;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.util.FeatureFlags;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.FactionEvent;
import com.prirevik.voxelgo.game.objects.Difficulty;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.ObjectCategory;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TaskStatus;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsCounter;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsData;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTask;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AttackBase;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.AttackUnitSummary;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.BasicGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import app.SupportUtils;

/**
 * Records progress on the player's active Portal Lords task from various actions, handles task selection,
 * abandoning and completion, and builds the display data for tasks.
 */
public final class WarStatsTracker {

	static {
		// Both instances are created during class loading, so they exist before any static method
		// of this class first runs.
		new QuestRegistryInit();
		// Extra registry init, only when the runtime check allows it.
		if (FeatureFlags.isDebugBuild()) {
			new ConditionalRegistryInit();
		}
	}

	/**
	 * Statuses in which a task counts as active.
	 */
	private static Set<QuestStatus> activeStatuses = EnumSet.of(QuestStatus.IN_PROGRESS, QuestStatus.READY_TO_COMPLETE);

	/**
	 * Called when a war tower is attacked.
	 */
	public static void recordWarTowerAttack(Player player, WarLineupSlot slot, CombatOutcome attackSuccess) {
		// A keep attack records the victory event only on WIN but records the attack event on
		// every outcome; a slot not listed here records nothing.
		switch (slot) {
		case KEEP:
			if (attackSuccess == CombatOutcome.WIN) {
				recordEvent(player, FactionEventTaskType.WAR_KEEP_VICTORY, "", 1);
			}
			recordEvent(player, FactionEventTaskType.WAR_KEEP_ATTACK, "", 1);
			break;
		case MAGE_BOTTOM:
		case MAGE_MIDDLE:
		case MAGE_TOP:
			recordEvent(player, FactionEventTaskType.WAR_MAGE_TOWER_ATTACK, "", 1);
			break;
		case TIER_2_BOTTOM:
		case TIER_2_TOP:
		case TIER_3_BOTTOM:
		case TIER_3_TOP:
			recordEvent(player, FactionEventTaskType.WAR_MIDDLE_TOWER_ATTACK, "", 1);
			break;
		case TIER_1_BOTTOM:
		case TIER_1_MIDDLE:
		case TIER_1_TOP:
			recordEvent(player, FactionEventTaskType.WAR_FRONT_TOWER_ATTACK, "", 1);
			break;
		}
	}

	/**
	 * Checks to see if a {@link PortalLordsTask} is active.
	 */
	public static boolean isQuestActive(PortalLordsTask task) {
		// Only IN_PROGRESS and READY_TO_COMPLETE count, so unassigned, cooldown, completed,
		// abandoned, dismissed and failed tasks all give false.
		return activeStatuses.contains(getQuestStatus(task));
	}

	/**
	 * Records the faction battle stats of a battle report on the player's active task.
	 */
	public static void recordFactionBattleStats(com.prirevik.voxelgo.game.objects.Player player, AttackBase report) {

		// Damage done by each hero of the attacking teams
		for (AttackLineupSummary s : report.attackers) {
			// The unit's type name is passed as the task-name filter, so a task naming one unit
			// type only advances from that unit's damage.
			for (AttackUnitSummary i : s.units.values()) {
				// The value is widened to long and capped before the int cast, so 3,000,000,000
				// damage records 2,147,483,647 instead of wrapping to a negative number, which
				// applyQuestProgress would drop.
				final int modifier = (int) Math.min((long) i.damageDone, Integer.MAX_VALUE);
				recordEvent(player, FactionEventTaskType.BATTLE_FACTION_DAMAGE_DONE, i.type.name(), modifier);
			}
		}
		// Attack score of each hero of the defending teams
		for (AttackLineupSummary s : report.defenders) {
			for (AttackUnitSummary i : s.units.values()) {
				final int modifier = (int) Math.min((long) i.damageTaken, Integer.MAX_VALUE);
				// Each defender's damage taken is offered to both attack task types; the active
				// task has one type, so at most one of the two calls advances it.
				recordEvent(player, FactionEventTaskType.BATTLE_FACTION_ATTACK_A, i.type.name(), modifier);
				recordEvent(player, FactionEventTaskType.BATTLE_FACTION_ATTACK_B, i.type.name(), modifier);
			}
		}
	}

	public static void recordDungeonWellUse(Player player, RoomEffectType type) {
		// Only wells that DungeonHelper classes as beneficial count toward the task.
		if (DungeonHelper.isBeneficialWell(type)) {
			recordEvent(player, FactionEventTaskType.DUNGEON_USE_POSITIVE_WELL, "", 1);
		}
	}

	public static void recordEpicGearShardsEarned(Player player, List<RewardDrop> rewards) {
		int numShards = 0;
		// Sums quantities of item drops in the EPIC_GEAR_SHARD category; for example drops of 3
		// and 2 shards plus other rewards give 5.
		for (RewardDrop r : rewards) {
			if (AdNetwork.isItem(r)) {
				if (ItemStats.getCategory(r.itemType) == ItemCategory.EPIC_GEAR_SHARD) {
					numShards += r.quantity;
				}
			}
		}
		// A total of zero skips the lookup entirely.
		if (numShards == 0) {
			return;
		}
		recordEvent(player, FactionEventTaskType.EARN_EPIC_GEAR_SHARDS, "", numShards);
	}

	public static void recordUnitEvent(Player player, FactionEventTaskType type, UnitType unitType, int amount) {
		// The unit type is mapped to its group through UnitStats, and that group becomes the
		// faction the task must require; name and description filters are left empty.
		recordFactionEvent(player, type, UnitStats.getUnitGroup(unitType), amount);
	}

	public static void recordFactionEvent(Player player, FactionEventTaskType type, PowerType requiredFaction, int amount) {
		// Empty name and description strings turn those filters off in applyQuestProgress.
		applyQuestProgress(player, type, "", "", requiredFaction, amount);
	}

	public static void recordEvent(Player player, FactionEventTaskType type, String taskName, int amount) {
		// PowerType.NONE as the offered faction means any task with a faction requirement will not
		// match this call.
		applyQuestProgress(player, type, taskName, "", PowerType.NONE, amount);
	}

	public static void recordEventWithLabels(Player player, FactionEventTaskType type, String name, String description, int amount) {
		applyQuestProgress(player, type, name, description, PowerType.NONE, amount);
	}

	private static void applyQuestProgress(
			Player player,
			FactionEventTaskType type,
			String name,
			String descriptionText,
			PowerType requiredFaction,
			int amount) {
		// Zero and negative amounts are ignored, which also drops negative values passed in by
		// callers.
		if (amount <= 0) {
			return;
		}
		// Progress is only recorded while the player's assigned event is an active faction event
		// on their shard.
		SpecialEvent<EventType> event = EventSchedules.findActiveFactionEvent(player.getPortalLordsEventId(), player.getShardId());
		if (event == null) {
			return;
		}
		PortalLordsData data = player.getPortalLordsData(player.getPortalLordsEventId());
		if (data == null) {
			return;
		}
		PortalLordsTask task = data.findActiveTask(player.getPlayerId());
		if (task == null) {
			return;
		}

		if (task.getType() != type) {
			return;
		}
		// The task must belong to this player; otherwise it is left untouched.
		if (task.getPlayerId() != player.getPlayerId()) {
			return;
		}
		// A filter blocks only when both strings are non-empty and differ: a task named X accepts
		// X or an empty name, and rejects Y.
		if (!name.isEmpty() && !task.getName().isEmpty() && !task.getName().equals(name)) {
			return;
		}
		// Descriptions follow the same rule as names: an empty value on either side always passes.
		if (!descriptionText.isEmpty() && !task.getDescription().isEmpty() && !task.getDescription().equals(descriptionText)) {
			return;
		}
		// Tasks without a faction accept any call. Tasks with one require the offered faction to
		// equal it, computed for the player's shard.
		if (hasFactionRequirement(task, player.getShardId()) && PortalLordsStats.getFactionForPortalTask(task, player.getShardId()) != requiredFaction) {
			return;
		}

		// Reached only after every guard above has passed.
		addQuestProgress(player, data, task, amount);
	}

	/**
	 * True when the task has a faction requirement.
	 */
	private static boolean hasFactionRequirement(PortalLordsTask entry, int listIndex) {
		// The second argument receives the shard id from applyQuestProgress; the task has a
		// requirement when its faction for that shard is anything other than NONE.
		return PortalLordsStats.getFactionForPortalTask(entry, listIndex) != PowerType.NONE;
	}

	/**
	 * Performs the update on the task progress.
	 */
	private static void addQuestProgress(Player player, PortalLordsData data, PortalLordsTask questTask, int amount) {
		// The sum is done in long and capped: progress 2,147,483,000 plus 1,000 becomes
		// 2,147,483,647 instead of overflowing.
		questTask.setProgress((int) Math.min(Integer.MAX_VALUE, (long) questTask.getProgress() + amount));
	}

	public static boolean hasActiveGuildEvent(Guild guild) {
		long eventId = guild.getEventId();
		// Events are read for the local user's shard, taken from SupportUtils.game, not from the
		// guild.
		List<SpecialEvent<EventType>> events = EventSchedules.getActiveFactionEvents(SupportUtils.game.getUser().getShardId());
		for (SpecialEvent<EventType> event : events) {
			if (event.getId() == eventId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Assigns an upcoming event to the guild.
	 * 1. Can't without the guild permission.
	 * 2. Can't if too many members.
	 * 3. Can't if left the guild recently.
	 * 4. Guild is not already assigned an upcoming {@link SpecialEvent}.
	 * 5. The new {@link SpecialEvent} id is currently upcoming.
	 */
	public static void assignGuildEvent(Player player, Guild guild, long newEventId) throws ClientErrorException {
		// The checks run in this order, so the first failing one decides which error the client
		// sees.
		if (!GuildPermissions.canSelectPortalLord(player.getGuildRole())) {
			throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
		}
		if (guild.getMemberCount() > GuildPermissions.getMaxGuildSize(guild)) {
			throw new ClientErrorException(ActionError.TOO_MANY_GUILD_MEMBERS);
		}
		if (!GuildPermissions.isRejoinAllowed(player, newEventId)) {
			throw new ClientErrorException(ActionError.GENERIC_RECENTLY_LEFT_GUILD);
		}

		long currentEventId = guild.getEventId();
		boolean isCurrentEvent = false;
		boolean isUpcomingEvent = false;

		// One pass over the upcoming events records both whether the new id is upcoming and
		// whether the guild's current id is still upcoming.
		for (SpecialEvent<EventType> e : EventSchedules.getUpcomingFactionEvents(player.getShardId())) {
			if (e.getId() == newEventId) {
				isUpcomingEvent = true;
			}
			if (e.getId() == currentEventId) {
				isCurrentEvent = true;
			}

		}
		// This check runs before the validity check, so a guild holding an upcoming event cannot
		// switch, even to another valid event or the same one.
		if (isCurrentEvent) {
			// The guild already has an upcoming event assigned.
			throw new ClientErrorException(ActionError.ERROR);
		}
		if (!isUpcomingEvent) {
			throw new ClientErrorException(ActionError.ERROR);
		}

		// The guild is only changed after every check has passed.
		guild.setEventId(newEventId);
	}

	/**
	 * Dismiss an unassigned {@link PortalLordsTask}.
	 */
	public static void dismissQuest(Player player, PortalLordsData questData, long questTaskId) throws ClientErrorException {
		if (questData == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		// The rejoin check here is given the data's owner id as its second argument.
		if (!GuildPermissions.isRejoinAllowed(player, questData.getOwnerId())) {
			throw new ClientErrorException(ActionError.GENERIC_RECENTLY_LEFT_GUILD);
		}
		PortalLordsTask lordTask = questData.getTask(questTaskId);
		if (lordTask == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		// Only a task in UNASSIGNED status can be dismissed; tasks on cooldown or already owned
		// are rejected.
		if (getQuestStatus(lordTask) != QuestStatus.UNASSIGNED) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		// -2 marks a dismissed task; getQuestStatus tests for it before the cooldown check for
		// unowned tasks.
		lordTask.setExpiresAt(-2);
	}

	/**
	 * Check to see if the player can still buy an extra task selection.
	 */
	public static boolean canBuyTaskSelection(Player player, PortalLordsData questData) {
		PortalLordsCounter counter = questData.getCounterView(player.getPlayerId());
		// Each purchase raises the limit by one, so purchases stop when the limit reaches the cap;
		// with a limit of 0 and a cap of 3, three purchases are allowed.
		return counter.getLimit() < PortalLordsStats.getAdditionalTasks();
	}

	/**
	 * Buy an extra task selection.
	 */
	public static void buyExtraTaskSelection(Player player, PortalLordsData data) throws ClientErrorException {
		if (data == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		if (!canBuyTaskSelection(player, data)) {
			throw new ClientErrorException(ActionError.CANNOT_BUY_ANYMORE_TASK_SELECTIONS);
		}
		int cost = PortalLordsStats.getAdditionalCost();
		// Diamonds are burned before the counter is touched; if the call throws, the counter stays
		// unchanged.
		ResourceHelper.burnResource(player, ResourceType.DIAMONDS, cost, "Buy Extra Task Selection");
		PortalLordsCounter counter = data.getCounterView(player.getPlayerId());
		// The limit counts purchases toward the cap, while the value holds the selections left, so
		// one purchase adds one usable selection.
		counter.setLimit(counter.getLimit() + 1);
		counter.setValueClamped(counter.getValue() + 1,"Buy Extra Task Selection");
	}

	/**
	 * Abandon an active {@link PortalLordsTask} with no reward.
	 */
	public static void abandonQuest(Player player, PortalLordsData data, long taskId) throws ClientErrorException {
		if (data == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		PortalLordsTask questTask = data.getTask(taskId);
		if (questTask == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		// Only an IN_PROGRESS task can be abandoned; a task that is READY_TO_COMPLETE must be
		// completed instead.
		if (getQuestStatus(questTask) != QuestStatus.IN_PROGRESS) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		if (questTask.getPlayerId() != player.getPlayerId()) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		// -1 marks an abandoned task; getQuestStatus checks it only after the completion check,
		// which an in-progress task has not reached.
		questTask.setExpiresAt(-1);
	}

	/**
	 * Complete an active {@link PortalLordsTask}.
	 */
	public static void completeQuest(Player player, PortalLordsTask questTask) throws ClientErrorException {
		if (questTask == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		if (getQuestStatus(questTask) != QuestStatus.READY_TO_COMPLETE) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		if (questTask.getPlayerId() != player.getPlayerId()) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		// Progress is already at or above the task count here, so setting the flag makes
		// getQuestStatus return COMPLETED from now on.
		questTask.markCompleted(true);
	}

	/**
	 * Select an unassigned {@link PortalLordsTask}.
	 */
	public static void selectTask(Player player, PortalLordsData questData, long taskID) throws ClientErrorException {
		if (questData == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		if (!GuildPermissions.isRejoinAllowed(player, questData.getOwnerId())) {
			throw new ClientErrorException(ActionError.GENERIC_RECENTLY_LEFT_GUILD);
		}
		PortalLordsTask selectedTask = questData.getTask(taskID);
		if (selectedTask == null) {
			throw new ClientErrorException(ActionError.QUEST_UNAVAILABLE);
		}
		// A player may hold only one active task; owning any task that is IN_PROGRESS or
		// READY_TO_COMPLETE blocks a new selection, and other statuses are skipped.
		for (PortalLordsTask e : questData.getEntries().values()) {
			if (e.getPlayerId() != player.getPlayerId()) {
				continue;
			}
			switch (getQuestStatus(e)) {
			case IN_PROGRESS:
				// fall through
			case READY_TO_COMPLETE:
				throw new ClientErrorException(ActionError.ERROR);
			}
		}
		PortalLordsCounter counter = questData.getCounterView(player.getPlayerId());
		// At least one remaining selection is needed.
		if (counter.getValue() <= 0) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		// The status check comes after the ownership and counter checks, so an unavailable task is
		// reported only once those pass.
		if (getQuestStatus(selectedTask) != QuestStatus.UNASSIGNED) {
			throw new ClientErrorException(ActionError.QUEST_UNAVAILABLE);
		}
		selectedTask.setPlayerId(player.getPlayerId());
		// expiresAt is set to the selection time; getQuestStatus keeps the task IN_PROGRESS until
		// now reaches expiresAt plus the task duration.
		selectedTask.setExpiresAt(TimeUtil.serverNow());
		// One selection is used up.
		counter.setValueClamped(counter.getValue() - 1, "Selected task");
	}

	/**
	 * Returns the current status of a {@link PortalLordsTask}.
	 */
	public static QuestStatus getQuestStatus(PortalLordsTask questTask) {
		// Unassigned task
		if (questTask.getPlayerId() == 0) {
			// Dismissed task.
			if (questTask.getExpiresAt() == -2) {
				return QuestStatus.DISMISSED;
			}
			// Cooldown is over, can be selected.
			if (TimeUtil.serverNow() > questTask.getReward()) {
				// For unowned tasks getReward holds the cooldown end time; the task becomes
				// selectable only strictly after that moment.
				return QuestStatus.UNASSIGNED;
			}
			// Still on cooldown.
			return QuestStatus.ON_COOLDOWN;
		}

		// Complete state
		if (questTask.getProgress() >= PortalLordsStats.getTaskCountOf(questTask)) {
			// Completion is checked before the -1 and -2 markers and the time limit, so a task
			// with count 10 and progress 10 stays READY_TO_COMPLETE or COMPLETED even after its
			// time runs out.
			if (questTask.isCompleted()) {
				return QuestStatus.COMPLETED;
			}
			return QuestStatus.READY_TO_COMPLETE;
		}
		// Player forced abandoning task.
		if (questTask.getExpiresAt() == -1) {
			return QuestStatus.ABANDONED;
		}
		// Player dismissed task.
		if (questTask.getExpiresAt() == -2) {
			return QuestStatus.DISMISSED;
		}
		// When time expired!
		if (TimeUtil.serverNow() < questTask.getExpiresAt() + PortalLordsStats.getTaskDuration(questTask)) {
			// For example, selected at 1000 with duration 500, the task is IN_PROGRESS while now
			// is below 1500 and FAILED from 1500 on.
			return QuestStatus.IN_PROGRESS;
		}
		return QuestStatus.FAILED;
	}

	/**
	 * Returns the boss type of the upcoming event with the given id, or UNKNOWN if there is none.
	 */
	public static FactionBossType getSpecialEventType(long eventId, int factionIndex) {
		// Only upcoming events are searched; the second parameter is passed as the shard id, and
		// an id not in that list gives UNKNOWN.
		for (SpecialEvent<EventType> e : EventSchedules.getUpcomingFactionEvents(factionIndex)) {
			if (e.getId() == eventId) {
				FactionEvent component = e.getComponent(FactionEvent.class);
				return component.getPortalLord();
			}
		}
		return FactionBossType.UNKNOWN;
	}

	public static FactionBossType getCurrentEventType() {
		// Uses the local user's assigned event id and shard.
		return getSpecialEventType(SupportUtils.game.getUser().getPortalLordsEventId(), SupportUtils.game.getUser().getShardId());
	}

	/**
	 * Returns null if there is no Portal Lords data for the local player's current event.
	 */
	public static PortalLordsDataImpl getCurrentQuestEvent() {
		PlayerData questState = SupportUtils.game.getUser();
		long activeEventId = SupportUtils.game.getUser().getPortalLordsEventId();
		// An event id of 0 means no event is assigned.
		if (activeEventId == 0) {
			return null;
		}
		// The key is checked first, so an id with no stored data gives null.
		if (questState.getPortalLordsMap().keySet().contains(activeEventId)) {
			return questState.getPortalLords(activeEventId);
		}
		return null;
	}

	private static Difficulty toQuestDifficulty(FactionEventDifficulty factionEventDifficulty) {
		// Maps each constant to the Difficulty constant of the same name; any constant not listed
		// falls back to DEFAULT.
		switch (factionEventDifficulty) {
		case DEFAULT:
			return Difficulty.DEFAULT;
		case EASY:
			return Difficulty.EASY;
		case HARD:
			return Difficulty.HARD;
		case MEDIUM:
			return Difficulty.MEDIUM;
		case VERY_HARD:
			return Difficulty.VERY_HARD;
		}
		return Difficulty.DEFAULT;
	}

	public static MapEventInfo createQuestEntry(PortalLordsTaskView entry) {
		// NOTE: Unassigned Cooldown MUST not show the description!

		MapEventInfo e;
		// This flag is true while the task is still on cooldown. In that state
		// only the cooldown text is shown, with the cooldown end time in claimedAt, and none of
		// the task's own details.
		boolean isOnCooldown = getQuestStatus(entry) == QuestStatus.ON_COOLDOWN;
		// Cooldown entries get id -1 and experience 0, so only the difficulty and the cooldown
		// text come from the task.
		if (isOnCooldown) {
			Difficulty category = toQuestDifficulty(entry.getCategory());
			ObjectCategory nodeType = ObjectCategory.PENDING;
			String description = UiResources.TASK_ON_COOLDOWN.toString();
			e = new MapEventInfo(-1, 0, nodeType, category, description);
			e.state = TaskStatus.PENDING;
			// claimedAt carries the cooldown end time here.
			e.claimedAt = entry.getReward();
		} else {
			long id = entry.getId();
			// The task's rank is passed where MapEventInfo takes experience.
			int experience = PortalLordsStats.getTaskRankOf(entry);
			FactionEventTaskType type = entry.getType();
			ObjectCategory nodeType;
			// Groups task types into display categories; any type not listed falls to GENERAL.
			switch (type) {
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
				nodeType = ObjectCategory.PVP;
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
				nodeType = ObjectCategory.PVE;
				break;
			case RESOURCE_BURN:
			case SELL_ITEMS:
			case OPEN_CHEST:
			case FAVOR_IN_DUNGEON:
				nodeType = ObjectCategory.BURN;
				break;
			case EARN_EPIC_GEAR_SHARDS:
			case EARN_GUILD_INFLUENCE:
			case EARN_ITEM_SHARDS:
			case RESOURCE_EARN:
			case SCRIP_FROM_DONATIONS:
				nodeType = ObjectCategory.COLLECTION;
				break;
			case DEFAULT:
				nodeType = ObjectCategory.DEFAULT;
				break;
			default:
				nodeType = ObjectCategory.GENERAL;

			}
			Difficulty category = toQuestDifficulty(entry.getCategory());
			// The display text is built for the local user's shard.
			String description = DisplayStringUtil.portalLordsTaskText(entry, SupportUtils.game.getUser().getShardId());
			e = new MapEventInfo(id, experience, nodeType, category, description);
			// claimedAt holds the deadline, collectedAt the duration and expiresAt the start:
			// started at 1000 with duration 500, they are 1500, 500 and 1000. For abandoned or
			// dismissed tasks expiresAt is -1 or -2.
			e.claimedAt = entry.getExpiresAt() + PortalLordsStats.getTaskDuration(entry);
			e.collectedAt = PortalLordsStats.getTaskDuration(entry);
			e.expiresAt = entry.getExpiresAt();

			// Display info
			e.score = entry.getProgress();
			// Player state.
			QuestStatus status = getQuestStatus(entry);
			TaskStatus taskStatus;
			// READY_TO_COMPLETE and UNASSIGNED have no case here and map to DEFAULT; ABANDONED,
			// DISMISSED and FAILED all show as FAILED.
			switch (status) {
			case IN_PROGRESS:
				taskStatus = TaskStatus.ACTIVE;
				break;
			case COMPLETED:
				taskStatus = TaskStatus.COMPLETE;
				break;
			case ON_COOLDOWN:
				taskStatus = TaskStatus.PENDING;
				break;
			case ABANDONED:
				// fall through
			case DISMISSED:
				// fall through
			case FAILED:
				taskStatus = TaskStatus.FAILED;
				break;
			default:
				taskStatus = TaskStatus.DEFAULT;
				break;
			}
			e.state = taskStatus;
			// The raw status is stored next to the display state so both can be read.
			e.assignment = getQuestStatus(entry);
			// Recyling this field as the player that claimed this event.
			e.endTime = entry.getPlayerId();
			// progress carries the target count, while score above holds the current progress.
			e.progress = PortalLordsStats.getTaskCountOf(entry);
			// getCost is passed as the event id to look up; createdAt is set only while that event
			// is active.
			SpecialEvent<EventType> event = EventSchedules.findActiveFactionEvent(entry.getCost(), SupportUtils.game.getUser().getShardId());
			if (event != null) {
				e.createdAt = EventSchedules.getPlayerEndTime(event);
			}
		}
		return e;
	}

	public static MapEventInfo createQuestEntryFromMessage(FactionEventTaskData data) {
		// A network message is wrapped in a view so that it goes through the same path as stored
		// tasks.
		PortalLordsTaskView entry = new PortalLordsTaskView(data);
		return createQuestEntry(entry);
	}

	public static Color getEventColor(FactionBossType type) {
		// Resolves the boss to its faction, then to that faction's color.
		return getFactionColor(PortalLordsStats.getFactionForBoss(type));
	}
	
	/**
	 * Colors use libGDX packed RGBA8888 ints; NONE and any other power get the neutral value.
	 */
	public static Color getFactionColor(PowerType power) {
		switch (power) {
		case FINESSE:
			return new Color(0x0090FFFF);
		case FOCUS:
			return new Color(0x24FF00FF);
		case FURY:
			return new Color(0xFF0000FF);
		// Neutral
		default:
			return new Color(0x555555FF);
		}
	}

	public static Color getFactionColorShade(PowerType power, boolean isFrame) {
		// isFrame selects a second set of colors, and each set has its own neutral default.
		if (isFrame) {
			switch (power) {
			case FINESSE:
				return new Color(0x00202AFF);
			case FOCUS:
				return new Color(0x003216FF);
			case FURY:
				return new Color(0x3C0300FF);
			// Neutral
			default:
				return new Color(0x555555FF);
			}
		}
		switch (power) {
		case FINESSE:
			return new Color(0x003E63FF);
		case FOCUS:
			return new Color(0x006228FF);
		case FURY:
			return new Color(0x750902FF);
		// Neutral
		default:
			return new Color(0x777777FF);
		}
	}

	public static PowerType getFactionForEvent(FactionBossType value) {
		// Uses the same boss-to-faction mapping as getEventColor.
		return PortalLordsStats.getFactionForBoss(value);

	}

	public static boolean isSpecialEventActive(BasicGuildInfoMessage message) {
		// Message does not contain an event. 
		if (message.portalLordEventID <= 0) {
			return false;
		}
		// Faction does not currently have an active event.
		List<SpecialEvent<EventType>> activeFactionEvents = EventSchedules.getActiveFactionEvents(SupportUtils.game.getUser().getShardId());
		if (activeFactionEvents.isEmpty()) {
			return false;
		}
		for (SpecialEvent<EventType> e : activeFactionEvents) {
			if (e.getId() == message.portalLordEventID) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasUnassignedQuest(PortalLordsDataImpl portalLordsData) {
		for (PortalLordsTaskView e : portalLordsData.getEntries().values()) {
			// A task counts only if it has no owner, has UNASSIGNED status, and its cooldown end
			// from getReward is strictly before now.
			if (e.getPlayerId() <= 0 && getQuestStatus(e) == QuestStatus.UNASSIGNED && e.getReward() < TimeUtil.serverNow()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the daily task selections for each day passed since the counter's last update.
	 */
	public static int refreshTaskSelections(PortalLordsCounter resetCounter, long now) {
		// Starts from the stored base and adds the daily allowance once for each 24-hour step
		// needed to reach now's day.
		int resetCount = resetCounter.getBase();
		long lastUpdate = resetCounter.getLastUpdate();
		java.util.Calendar temp = java.util.Calendar.getInstance();
		
		temp.setTimeInMillis(lastUpdate);
		temp.setTimeInMillis(now);
		
		// With base 3, 2 per day and lastUpdate 48 hours before now, the loop runs twice, giving
		// 7, and lastUpdate lands on now's day. If now is not later, nothing is added.
		while (!TimeUtil.sameDay(lastUpdate, now) && lastUpdate < now) {
			// add a day and add a cycle.
			resetCount += PortalLordsStats.getSelectionsPerDay();
			lastUpdate += TimeUnit.HOURS.toMillis(24);
		}
		// The counter is written only when selections were added, and lastUpdate moves in whole
		// days, so it keeps its original time of day.
		if (resetCount != resetCounter.getBase()) {
			resetCounter.setLastUpdate(lastUpdate);
			resetCounter.setBase(resetCount);
		}
		return resetCount;
	}

	
	public static boolean hasCurrentEvent() {
		// True while the local user's assigned event is an active faction event on their shard.
		return EventSchedules.findActiveFactionEvent(SupportUtils.game.getUser().getPortalLordsEventId(),SupportUtils.game.getUser().getShardId()) != null;
	}

	/**
	 * Returns true if the subject needs a refresh of Task Selections.
	 */
	public static boolean needsRefresh(PortalLordsData questData, Guild guild) {
		 // Without a guild there is nothing to refresh; otherwise compare the perk's refreshes with the resets done.
		 int refreshes = guild == null ? 0 : SupportUtils.getPerkLevelValue(guild, GuildPerk.PORTAL_LORDS_AUTO_REFRESH, false) - questData.getResetCount();
		 // For example, a perk value of 3 with 1 reset already done leaves 2, so a refresh is
		 // needed; at 3 resets the result is 0 and none is needed.
		 return refreshes > 0;
	}
}
