package com.prirevik.voxelgo.game.objects.portallords;

import com.prirevik.voxelgo.game.logic.PortalLordsHelper;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * Task view whose setters write through to FactionEventTaskData and dispatch update events when
 * the task belongs to the active player.
 */
public final class PortalLordsTaskView implements PortalLordsTask {

    private FactionEventTaskData task;


    public PortalLordsTaskView(FactionEventTaskData todAsTask) {
        this.task = todAsTask;
    }

    // Gets the type for this task
    @Override
    public final FactionEventTaskType getType() {
        return this.task.taskType;
    }

    @Override
    public final FactionEventDifficulty getCategory() {
        return this.task.difficulty;
    }

    // Sets the expiry time for this task
    @Override
    public final void setExpiresAt(long time) {
        // The expiry is stored in startTime.
        this.task.startTime = time;
        if (task.assignee == SupportUtils.game.getUser().getPlayerId()) {
            EventBus.dispatch(EffectFactory.createSlotState(SupportUtils.game.getUser(), BattleFeature.PORTAL_LORDS_UPDATED));
        }
    }

    @Override
    public final long getExpiresAt() {
        return this.task.startTime;
    }

    // Sets the current progress for this task
    @Override
    public final void setProgress(int progress) {
        // The milestone fires only when progress crosses the threshold from below, e.g. threshold
        // 10: 8 to 12 fires, 12 to 15 does not. The old progress must still be in place, so the
        // write comes after that check, and before the update event that redraws the task.
        int target = PortalLordsStats.getTaskCountOf(this);
        // The milestone goes out for any assignee, while the update event below is limited to the
        // active player.
        if (this.task.progress < target && progress >= target) {
            EventBus.dispatch(EffectFactory.createSlotState(SupportUtils.game.getUser(), BattleFeature.PORTAL_LORDS_MILESTONE));
        }
        this.task.progress = progress;
        if (task.assignee == SupportUtils.game.getUser().getPlayerId()) {
            EventBus.dispatch(EffectFactory.createSlotState(SupportUtils.game.getUser(), BattleFeature.PORTAL_LORDS_UPDATED));
        }
    }

    @Override
    public final int getProgress() {
        return this.task.progress;
    }

    @Override
    public final long getPlayerId() {
        return this.task.assignee;
    }

    // Modifies the player ID
    @Override
    public final void setPlayerId(long playerId) {
        // Checked after the write, so the event fires when the task is given to the active player,
        // not when it is taken away.
        this.task.assignee = playerId;
        if (task.assignee == SupportUtils.game.getUser().getPlayerId()) {
            EventBus.dispatch(EffectFactory.createSlotState(SupportUtils.game.getUser(), BattleFeature.PORTAL_LORDS_UPDATED));
        }
    }

    @Override
    public final long getReward() {
        return this.task.cooldownEndTime;
    }

    /** Milliseconds until the task's cooldown ends; 0 or less once it has ended. */
    public final long getCooldownRemaining() {
        return this.task.cooldownEndTime - TimeUtil.serverNow();
    }

    // Clears the reward
    public final void clearReward(long time) {
        this.task.cooldownEndTime = 0L;
    }

    // Obtains the ID for this task
    public final long getId() {
        return this.task.taskId;
    }

    @Override
    public final String getName() {
        return this.task.taskData;
    }

    @Override
    public final String getDescription() {
        return this.task.extraTaskData;
    }

    @Override
    public final long getCost() {
        return this.task.eventID;
    }

    /**
     * The task's status, derived from its assignee, start time, progress and cooldown (see
     * PortalLordsHelper.getTaskStatus).
     */
    public final PortalLordsHelper.TaskStatus getStatus() {
        return PortalLordsHelper.getTaskStatus(this);
    }

    @Override
    public final boolean isCompleted() {
        return this.task.isCompleted;
    }

    @Override
    public final void markCompleted(boolean completed) {
        // Stores the given completion state.
        this.task.isCompleted = completed;
        if (task.assignee == SupportUtils.game.getUser().getPlayerId()) {
            EventBus.dispatch(EffectFactory.createSlotState(SupportUtils.game.getUser(), BattleFeature.PORTAL_LORDS_UPDATED));
        }
    }
}
