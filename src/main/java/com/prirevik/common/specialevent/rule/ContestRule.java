/*
 * Describes a contest event built from JSON: a list of scoring tasks, rewards for passing score
 * thresholds, and rewards by final rank, plus guild and aggregate flags. parse fills the three
 * lists, which the constructor leaves empty, so it must run once per instance or the entries pile
 * up. Each stats update applies every rank and progress reward, and refreshes each task when the
 * task type is refreshable. Registration files the event under each task type in a map held by the
 * snapshot. The rule is always active and formats no keys.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.game.Refreshable;
import com.prirevik.common.specialevent.model.components.EnumTargetListMap;
import com.prirevik.common.specialevent.model.components.EventComponent;
import com.prirevik.common.specialevent.rewards.ContestTask;
import com.prirevik.common.specialevent.rewards.RankReward;
import com.prirevik.common.specialevent.rewards.RewardTier;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Represents a special event that gives players many goals to reach in order
 * to gain many rewards.
 */
public class ContestRule<C extends Enum<C>, D extends ContentValue, I extends ItemKey, R extends Enum<R> & ContentValue, U extends Enum<U> & ContentValue>
extends BaseRule {

    /** The progress rewards to be given if different thresholds of score are met */
    private List<RewardTier<D, I, R, U>> progressRewards;
    /** The rewards to be given based on final ranks after the event ends */
    private List<RankReward<D, I, R, U>> rankRewards;
    /** The kinds of actions the player can do to improve score */
    private List<ContestTask<C>> tasks;
    /** Whether this contest has a guild-based component */
    private boolean guild;
    /** Whether guild scores are aggregated */
    private boolean aggregate;
    /** The Java class describing possible action types */
    private Class<C> contestType;

    /**
     * Starts with empty, mutable lists because the load methods only append to them.
     */
    public ContestRule(EventMarker marker, Class<C> contestType) {
        super(marker);
        this.progressRewards = new ArrayList<RewardTier<D,I,R,U>>();
        this.rankRewards = new ArrayList<RankReward<D,I,R,U>>();
        this.tasks = new ArrayList<ContestTask<C>>();
        this.contestType = contestType;
    }

    @Override
    public final String getName() {
        return "contest";
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue rules, JsonValue top) {
        // Version 0 keeps the flags in a nested contestInformation object and reads the
        // contestTask, contestRankRewards and contestProgressRewards keys beside it. Later
        // versions read everything from top under shorter keys.
        if (event.getFormatVersion() == 0) {
            JsonValue contestInformation = rules.get("contestInformation");
            SpecialEventRegistry.checkArgument(contestInformation.isObject(), "specialevent.contest must be an object.");
            // Both flags default to false when absent, which matches toJson omitting them unless
            // they are true.
            this.guild = contestInformation.getBoolean("guild", false);
            this.aggregate = contestInformation.getBoolean("aggregate", false);
            loadTasks(event, rules.get("contestTask"));
            loadRankRewards(event, rules.get("contestRankRewards"));
            loadProgressRewards(event, rules.get("contestProgressRewards"));
        } else {
            this.guild = top.getBoolean("guild", false);
            this.aggregate = top.getBoolean("aggregate", false);
            loadTasks(event, top.get("tasks"));
            loadRankRewards(event, top.get("rankRewards"));
            loadProgressRewards(event, top.get("progressRewards"));
        }
    }

    /**
     * Initializes the tasks for a contest.
     */
    private void loadTasks(SpecialEvent<?> event, JsonValue contestTasks) {
        SpecialEventRegistry.checkArgument(contestTasks.isArray(), "contestTask must be an array");
        // Starts at -1 so that, when no task sets an index, auto-numbering begins at 0.
        int taskIndexMax = -1;
        for (JsonValue current : contestTasks) {
            // Each task is built from its JSON entry and the contest's action enum, and a task
            // without an explicit index reports -1.
            ContestTask<C> task = new ContestTask<C>(event, current, this.contestType);
            taskIndexMax = Math.max(taskIndexMax, task.getTaskIndex());
            tasks.add(task);
        }
        // If the task index wasn't explicitly set, use order in document instead.
        for (ContestTask<C> task : tasks) {
            if (task.getTaskIndex() == -1) {
                task.setTaskIndex(++taskIndexMax);
            }
        }
    }

    /**
     * Initializes rank rewards from JSON.
     */
    private void loadRankRewards(SpecialEvent<?> event, JsonValue rankRewards) {
        SpecialEventRegistry.checkArgument(rankRewards.isArray(), "contestRankRewards must be an array");
        // Each rank reward gets its 0-based position in the array as its index.
        int index = 0;
        for (JsonValue current : rankRewards) {
            RankReward<D, I, R, U> reward = new RankReward<D, I, R, U>(event, current, index++);
            this.rankRewards.add(reward);
        }
    }

    /**
     * Initializes the progress rewards from JSON.
     */
    private void loadProgressRewards(SpecialEvent<?> event, JsonValue progressRewards) {
        SpecialEventRegistry.checkArgument(progressRewards.isArray(), "contestProgressRewards must be an array");
        // Progress tiers are likewise indexed by array position, starting from 0.
        int index = 0;
        for (JsonValue current : progressRewards) {
            RewardTier<D, I, R, U> reward = new RewardTier<D, I, R, U>(event, current, index++);
            this.progressRewards.add(reward);
        }
    }

    @Override
    public final JsonValue toJson() {
        // Output always uses the later-version layout and key names, with no contestInformation
        // wrapper, whatever format version was parsed.
        JsonValue result = new JsonValue(ValueType.object);
        if (guild) {
            result.addChild("guild", new JsonValue(guild));
        }
        if (aggregate) {
            result.addChild("aggregate", new JsonValue(aggregate));
        }
        // All three arrays are always written, even when empty, in the order progressRewards,
        // rankRewards, tasks.
        JsonValue subRewards = new JsonValue(ValueType.array);
        for (RewardTier<D, I, R, U> reward : progressRewards) {
            subRewards.addChild(reward.toJson());
        }
        result.addChild("progressRewards", subRewards);

        subRewards = new JsonValue(ValueType.array);
        for (RankReward<D, I, R, U> reward : rankRewards) {
            subRewards.addChild(reward.toJson());
        }
        result.addChild("rankRewards", subRewards);

        subRewards = new JsonValue(ValueType.array);
        for (ContestTask<C> reward : tasks) {
            subRewards.addChild(reward.toJson());
        }
        result.addChild("tasks", subRewards);
        return result;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public final void updateStats(IContentStats<?,?> stats, GameStatsView view, int entry, long time, BooleanPair divergence) {
        // Rank rewards are applied before progress rewards for the same entry and time.
        for (RankReward rankReward : this.rankRewards) {
            rankReward.applyTo(stats, entry, time, divergence);
        }
        for (RewardTier reward : this.progressRewards) {
            reward.applyTo(stats, entry, time, divergence);
        }
        // Refreshing happens only when the task enum class implements Refreshable, which makes the
        // cast of each task's type below valid.
        if (Refreshable.class.isAssignableFrom(contestType)) {
            for (ContestTask<?> task : tasks) {
                Refreshable refreshable = (Refreshable) task.getType();
                refreshable.refresh(task, stats, entry, time);
            }
        }
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {
        // The component maps each task type to the list of events that use it, and the cast relies
        // on the lists stored there holding SpecialEvent entries.
        EnumTargetListMap events = registry.getOrCreateComponent(EnumTargetListMap.class, handler);
        for (ContestTask<?> task : tasks) {
            List<SpecialEvent<?>> taskEvents = (List<SpecialEvent<?>>) events.getTargetsByPhase().get(task.getType());
            // The first task of a type creates its list with this event already in it.
            if (taskEvents == null) {
                taskEvents = new ArrayList<SpecialEvent<?>>();
                events.getTargetsByPhase().put(task.getType(), taskEvents);
                taskEvents.add(event);
            } else {
                // Compares by identity against the last entry only, so an event with several tasks
                // of one type is listed once. For example, tasks of types A, A, B leave one entry
                // under A and one under B.
                if (taskEvents.get(taskEvents.size() - 1) != event) {
                    taskEvents.add(event);
                }
            }
        }
    }

    /**
     * Gets the progress rewards that can be earned in this contest.
     */
    public final List<RewardTier<D, I, R, U>> getProgressRewards() {
        // Returns the live list rather than a copy, so changes made through it affect equals,
        // hashCode and toJson.
        return progressRewards;
    }

    /**
     * Gets the rank rewards that this contest gives out at the end.
     */
    public final List<RankReward<D, I, R, U>> getRankRewards() {
        return rankRewards;
    }

    /**
     * Gets the tasks that are part of this contest.
     */
    public final List<ContestTask<C>> getTasks() {
        return tasks;
    }

    /**
     * Determines whether this contest allows guild-level competition.
     */
    public final boolean isGuild() {
        return guild;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((contestType == null) ? 0 : contestType.hashCode());
        // Booleans hash to 1231 or 1237, the same constants that Boolean.hashCode uses.
        result = prime * result + (guild ? 1231 : 1237);
        result = prime * result + (aggregate ? 1231 : 1237);
        result = prime * result + ((progressRewards == null) ? 0 : progressRewards.hashCode());
        result = prime * result + ((rankRewards == null) ? 0 : rankRewards.hashCode());
        result = prime * result + ((tasks == null) ? 0 : tasks.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        @SuppressWarnings("rawtypes")
        ContestRule other = (ContestRule) obj;
        if (contestType == null) {
            if (other.contestType != null)
                return false;
        } else if (!contestType.equals(other.contestType))
            return false;
        if (guild != other.guild)
            return false;
        if (aggregate != other.aggregate)
            return false;
        // List comparisons are order-sensitive, so the same tasks or rewards in a different order
        // make two rules unequal.
        if (progressRewards == null) {
            if (other.progressRewards != null)
                return false;
        } else if (!progressRewards.equals(other.progressRewards))
            return false;
        if (rankRewards == null) {
            if (other.rankRewards != null)
                return false;
        } else if (!rankRewards.equals(other.rankRewards))
            return false;
        if (tasks == null) {
            if (other.tasks != null)
                return false;
        } else if (!tasks.equals(other.tasks))
            return false;
        return true;
    }

    @Override
    protected final EventComponent createState(EventMarker marker) {
        // Builds the map from task type to events over contestType, which is the component type
        // that register looks up.
        return new EnumTargetListMap<>(marker, contestType);
    }

    /**
     * There are no contest-specific format keys, so every key yields null.
     */
    @Override
    public final String format(String key, String[] args, Locale locale, GameStatsView stats, int intParam) {
        return null;
    }

    @Override
    public final boolean isActive(GameStatsView stats, long time, long activateTime, SpecialEvent<?> event, EnumSet<EventFlag> type) {
        return true;
    }
}
