/*
 * Wraps a FactionEventData message as portal-lords state for one owner, holding its tasks as
 * PortalLordsTaskView objects in a map keyed by task ID. Both constructors go through load, which
 * builds that map from the message's task map. Each view wraps the message's own task object, so
 * changes made through a view land in the message. Score, active-task lookup, member counters and
 * the reset count all read the same message through its extraData fields.
 */
package com.prirevik.voxelgo.game.objects.portallords;

import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.QuestStatus;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.network.messages.FactionEventData;
import com.prirevik.voxelgo.network.messages.FactionEventMemberData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;

import java.util.HashMap;
import java.util.Map;

public final class PortalLordsDataImpl implements PortalLordsData {

    private FactionEventData progressData;
    private long ownerId;
    private Map<Long, PortalLordsTaskView> entries;

    @Override
    public final PortalLordsTask getTask(long questId) {
        return getEntry(questId);
    }

    /**
     * Starts over an empty FactionEventData: no tasks, members or points yet.
     */
    public PortalLordsDataImpl(long playerId) {
        this(playerId, new FactionEventData());
    }

    public PortalLordsDataImpl(long playerId, FactionEventData todAsEntry) {
        load(playerId, todAsEntry);
    }

    public final void load(long playerId, FactionEventData todAsEntry) {
        this.ownerId = playerId;
        this.progressData = todAsEntry;
        // load replaces the whole map, so calling it again drops every view, including any added
        // through addEntry.
        this.entries = new HashMap<>(todAsEntry.extraData.tasks.size());
        for (Map.Entry<Long, FactionEventTaskData> entry : todAsEntry.extraData.tasks.entrySet()) {
            PortalLordsTaskView task = new PortalLordsTaskView(entry.getValue());
            this.entries.put(entry.getKey(), task);
        }
    }

    // Adds a task entry, keyed by its task ID
    public final void addEntry(FactionEventTaskData task) {
        PortalLordsTaskView tod = new PortalLordsTaskView(task);
        // Only the view map gains the task, not extraData.tasks. A task whose ID is already
        // present replaces the earlier view.
        this.entries.put(task.taskId, tod);
    }

    @Override
    public final long getOwnerId() {
        return ownerId;
    }

    /**
     * Starts from freePoints and adds the score of each completed task; incomplete tasks add
     * nothing, and int overflow is not checked.
     */
    public final int computeTotalScore() {
        // For example, freePoints 5 plus two completed tasks ranked 3 and 4 gives 12.
        int totalScore = progressData.extraData.freePoints;
        for (PortalLordsTaskView task : entries.values()) {
            if (WarStatsTracker.getQuestStatus(task) ==
            QuestStatus.COMPLETED)
                totalScore += PortalLordsStats.getTaskRankOf(task);
        }
        return totalScore;
    }

    @Override
    public final Map<Long, PortalLordsTaskView> getEntries() {
        // Returns the live map, so a caller's puts or removes change what getEntry and
        // findActiveTask see.
        return this.entries;
    }

    public final PortalLordsTaskView getEntry(long questId) {
        return this.entries.get(questId);
    }

    @Override
    public final PortalLordsTask findActiveTask(long playerId) {
        // Walks HashMap order and returns the first active task assigned to the player, or null if
        // there is none.
        for (PortalLordsTaskView task : entries.values()) {
            if (task.getPlayerId() == playerId) {
                if (WarStatsTracker.isQuestActive(task)) {
                    return task;
                }
            }
        }
        return null;
    }

    @Override
    public final PortalLordsCounter getCounterView(long playerId) {
        // For an unknown player the view wraps a fresh FactionEventMemberData, so writes through
        // it do not reach this message.
        return new PortalLordsCounterView(progressData.extraData.memberData.get(playerId));
    }

    public final int getCounter(long playerId) {
        FactionEventMemberData data = progressData.extraData.memberData.get(playerId);
        if (data != null) {
            // Unlike getCounterView().getValue(), this reads taskSelections directly, without a
            // refresh against server time.
            return data.taskSelections;
        }
        return 0;
    }

    public final boolean hasActiveTask(long playerId) {
        return findActiveTask(playerId) != null;
    }

    public final PortalLordsTaskView getActiveTask(long playerId) {
        // The cast holds because findActiveTask returns only values from entries, which are all
        // PortalLordsTaskView.
        return (PortalLordsTaskView) findActiveTask(playerId);
    }

    @Override
    public final int getResetCount() {
        return progressData.extraData.freeDismissesUsed;
    }

    @Override
    public final void setResetCount(int resets) {
        progressData.extraData.freeDismissesUsed = resets;
    }
}
