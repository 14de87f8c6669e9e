/*
 * Stand-in for the game server's portal lords tasks: the task board of a guild in the faction
 * event that it chose (CHOOSE_FACTION), as the client's PortalLordsDataImpl reads it (a
 * FactionEventData keyed by the event id): one task for each difficulty of each row of
 * portal_lords_task_data.tab, and for each member the task selections that
 * portal_lords_constants.tab's STARTING_SELECTIONS gives, and SELECTIONS_PER_DAY more each day.
 * The resync carries the board, and it is told (UpdateFactionEventData) when the guild chooses
 * its faction and when the faction screen asks for the standings. The task commands (sent without
 * waiting) are applied as the client's WarStatsTracker applies them: a task selected, abandoned,
 * dismissed or completed, a selection bought; a won basic campaign level and an opened chest count
 * for the member's task of that type (NORMAL_CAMPAIGN_LEVELS, OPEN_CHEST with the chest as its
 * TASK_DATA), as the client's recordEvent counts them. A completed task pays its points (the
 * difficulty's first value) to the guild's faction score.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BuyChests;
import com.prirevik.voxelgo.network.messages.CampaignAttack;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.FactionEventData;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventMemberData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.UpdateFactionEventData;
import com.prirevik.voxelgo.util.TimeUtil;

final class StandInPortalLords {
    private static final Log LOG = LogFactory.getLog(StandInPortalLords.class);
    private static final String TASKS_TABLE = "portal_lords_task_data.tab";
    private static final String CONSTANTS_TABLE = "portal_lords_constants.tab";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** The difficulty of each of the task table's data columns, from its fifth. */
    private static final FactionEventDifficulty[] DIFFICULTIES = { FactionEventDifficulty.EASY, FactionEventDifficulty.MEDIUM,
            FactionEventDifficulty.HARD, FactionEventDifficulty.VERY_HARD };

    /** The task commands that change a board. */
    static final Set<Command> COMMANDS = EnumSet.of(Command.SELECT_FACTION_TASK, Command.ABANDON_FACTION_TASK,
            Command.DISMISS_FACTION_TASK, Command.COMPLETE_FACTION_TASK, Command.BUY_TASK_SELECTION);

    private final File statsFolder;
    /** The board of each guild, by guild id, for the faction event it names. */
    private final Map<Long, FactionEventData> boards = new HashMap<>();
    private final Map<Long, Long> boardEvents = new HashMap<>();
    /** The points of each task, by task id. */
    private final Map<Long, Integer> points = new HashMap<>();
    private long lastTaskId;

    StandInPortalLords(final File statsFolder) {
        this.statsFolder = statsFolder;
    }

    /** The guild's board, with every member of the guild on it; null without a faction event. */
    synchronized FactionEventData boardOf(final StandInGuild guild, final long now) throws IOException {
        if (guild == null || guild.getFactionId() == 0L) {
            return null;
        }
        FactionEventData board = this.boards.get(guild.getId());
        if (board == null || this.boardEvents.get(guild.getId()) != guild.getFactionId()) {
            board = newBoard(guild.getFactionId());
            this.boards.put(guild.getId(), board);
            this.boardEvents.put(guild.getId(), guild.getFactionId());
        }
        for (StandInPlayer member : guild.getMembers()) {
            if (!board.extraData.memberData.containsKey(member.getId())) {
                FactionEventMemberData data = new FactionEventMemberData();
                data.taskSelections = Integer.parseInt(constant("STARTING_SELECTIONS", "3"));
                data.lastGenerationTime = now;
                board.extraData.memberData.put(member.getId(), data);
            }
        }
        return board;
    }

    /** The board as the client is told of it, or null without one. */
    UpdateFactionEventData update(final StandInGuild guild, final long now) throws IOException {
        FactionEventData board = boardOf(guild, now);
        if (board == null) {
            return null;
        }
        UpdateFactionEventData update = new UpdateFactionEventData();
        update.eventID = guild.getFactionId();
        update.eventData = board;
        return update;
    }

    /** Puts the guild's board in the resync. */
    void addTo(final ResyncData resync, final StandInGuild guild, final long now) throws IOException {
        FactionEventData board = boardOf(guild, now);
        if (board != null) {
            resync.allFactionEvents.factionEvents.put(guild.getFactionId(), board);
        }
    }

    /** Applies a task command of the player (MODE the event, TYPE the task) to its guild's board. */
    synchronized void apply(final StandInPlayer player, final StandInGuild guild, final ActionMessage request, final long now) throws IOException {
        FactionEventData board = boardOf(guild, now);
        if (board == null) {
            LOG.info(request.command + " refused: no faction event.");
            return;
        }
        FactionEventMemberData member = board.extraData.memberData.get(player.getId());
        if (request.command == Command.BUY_TASK_SELECTION) {
            member.taskSelectionsBought++;
            member.taskSelections = selections(member, now) + 1;
            return;
        }
        FactionEventTaskData task = board.extraData.tasks.get(Long.parseLong(request.extra.get(ClientEventParam.TYPE)));
        if (task == null) {
            LOG.info(request.command + " refused: no such task.");
            return;
        }
        if (request.command == Command.SELECT_FACTION_TASK && task.assignee == 0L && selections(member, now) > 0) {
            task.assignee = player.getId();
            task.startTime = now;
            member.taskSelections = selections(member, now) - 1;
        } else if (request.command == Command.ABANDON_FACTION_TASK && task.assignee == player.getId()) {
            task.startTime = -1L;
        } else if (request.command == Command.DISMISS_FACTION_TASK && task.assignee == 0L) {
            task.startTime = -2L;
        } else if (request.command == Command.COMPLETE_FACTION_TASK && task.assignee == player.getId() && !task.isCompleted
                && task.progress >= count(task)) {
            task.isCompleted = true;
            guild.addFactionScore(this.points.get(task.taskId));
            LOG.info("Player " + player.getId() + " completed task " + task.taskId + " " + task.taskType + ": guild " + guild.getId()
                    + " faction score " + guild.getFactionScore());
            return;
        } else {
            LOG.info(request.command + " refused for task " + task.taskId);
            return;
        }
        LOG.info("Player " + player.getId() + " " + request.command + " " + task.taskId + " " + task.taskType);
    }

    /** Counts what the player did for its task in progress of the type, as the client's recordEvent does. */
    synchronized void record(final StandInPlayer player, final StandInGuild guild, final FactionEventTaskType type, final String name,
            final int amount, final long now) throws IOException {
        FactionEventData board = boardOf(guild, now);
        if (board == null || amount <= 0) {
            return;
        }
        for (FactionEventTaskData task : board.extraData.tasks.values()) {
            if (task.assignee == player.getId() && task.taskType == type && task.startTime > 0L && !task.isCompleted
                    && task.progress < count(task) && (task.taskData.isEmpty() || task.taskData.equals(name))) {
                task.progress += amount;
                LOG.info("Player " + player.getId() + " task " + task.taskId + " " + type + ": " + task.progress + " of " + count(task));
            }
        }
    }

    /** A won basic campaign level counts for NORMAL_CAMPAIGN_LEVELS, named by its chapter from 1. */
    void recordAttack(final StandInPlayer player, final StandInGuild guild, final CampaignAttack attack, final long now) throws IOException {
        if (attack.campaignType == BattleMode.CAMPAIGN_BASIC && attack.base.outcome == CombatOutcome.WIN) {
            record(player, guild, FactionEventTaskType.NORMAL_CAMPAIGN_LEVELS, Integer.toString(attack.chapter + 1), 1, now);
        }
    }

    /** Opened chests count for OPEN_CHEST, named by the chest. */
    void recordChests(final StandInPlayer player, final StandInGuild guild, final BuyChests buy, final long now) throws IOException {
        record(player, guild, FactionEventTaskType.OPEN_CHEST, buy.chestType.name(), buy.count * Math.max(1, buy.usedItemQuantity), now);
    }

    /** The member's selections after the days passed since they were last given, as the client counts them. */
    private int selections(final FactionEventMemberData member, final long now) throws IOException {
        while (!TimeUtil.sameDay(member.lastGenerationTime, now) && member.lastGenerationTime < now) {
            member.taskSelections += Integer.parseInt(constant("SELECTIONS_PER_DAY", "3"));
            member.lastGenerationTime += DAY_MILLIS;
        }
        return member.taskSelections;
    }

    /** The count that finishes the task: its difficulty cell's third value, as the client's getTaskCount reads it. */
    private int count(final FactionEventTaskData task) throws IOException {
        for (String[] row : rows(TASKS_TABLE)) {
            if (row[1].equals(task.taskType.name()) && row[2].equals(task.taskData)) {
                String[] cell = row[4 + task.difficulty.ordinal() - FactionEventDifficulty.EASY.ordinal()].split(",");
                return Integer.parseInt(cell[2].trim());
            }
        }
        return 0;
    }

    /** A new board of the event: a task of each difficulty that each row of the task table gives. */
    private FactionEventData newBoard(final long eventId) throws IOException {
        FactionEventData board = new FactionEventData();
        for (String[] row : rows(TASKS_TABLE)) {
            for (int column = 4; column < 8 && column < row.length; column++) {
                if (row[column].trim().isEmpty()) {
                    continue;
                }
                FactionEventTaskData task = new FactionEventTaskData();
                task.taskId = ++this.lastTaskId;
                task.eventID = eventId;
                task.taskType = FactionEventTaskType.valueOf(row[1].trim());
                task.taskData = row[2].trim();
                task.extraTaskData = row[3].trim();
                task.difficulty = DIFFICULTIES[column - 4];
                board.extraData.tasks.put(task.taskId, task);
                this.points.put(task.taskId, Integer.parseInt(row[column].split(",")[0].trim()));
            }
        }
        return board;
    }

    private String constant(final String name, final String otherwise) throws IOException {
        for (String[] row : rows(CONSTANTS_TABLE)) {
            if (row[0].equals(name)) {
                return row[1].trim();
            }
        }
        return otherwise;
    }

    /** The table's rows after its header, split at tabs. */
    private String[][] rows(final String table) throws IOException {
        File file = new File(this.statsFolder, table);
        if (!file.isFile()) {
            return new String[0][];
        }
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        String[][] rows = new String[lines.size() - 1][];
        for (int i = 1; i < lines.size(); i++) {
            rows[i - 1] = lines.get(i).split("\t", -1);
        }
        return rows;
    }
}
