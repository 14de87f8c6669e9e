package com.prirevik.common.specialevent;

import com.helpshift.PendingEventReward;
import com.helpshift.EventSnapshot;
import com.helpshift.SpecialEventSet;
import com.prirevik.common.specialevent.model.components.EnumTargetListMap;
import com.prirevik.common.specialevent.model.components.TargetHolder;
import com.prirevik.common.specialevent.game.ChestStatsLoader;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsHolder;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.game.ValueSource;
import com.prirevik.common.specialevent.rewards.TimeRange;
import com.prirevik.common.specialevent.rule.AmazonMomentRule;
import com.prirevik.common.specialevent.rule.IndividualRewards;
import com.prirevik.common.specialevent.rule.LevelRule;
import com.prirevik.common.specialevent.rule.TeamAtLevelRule;
import com.prirevik.common.specialevent.rule.TeamLevelRecordRule;
import com.prirevik.common.specialevent.rule.UserTargeting;
import com.prirevik.common.specialevent.rule.VisibilityRule;
import com.prirevik.common.specialevent.target.Target;
import com.prirevik.common.specialevent.target.UserItemCountTarget;
import com.prirevik.common.specialevent.target.UserResourceCountTarget;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.util.ModeHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the current events and a periodically rebuilt snapshot of them, and answers filtered queries.
 * 
 * @param <T> The enum that lists all the kinds of events.
 * @param <S> A class that wraps a snapshot for easy consumption.
 * @param <R> The enum that lists the specific kinds of reward.
 * @param <I> The type of the items watched by targets.
 */
public class SpecialEventManager<T extends Enum<T> & EventMarker, S extends SpecialEventBase, R extends Enum<R> & ContentValue, I extends ItemKey> {

    /**
     * Filter used when building the snapshot.
     */
    private static final EnumSet<EventFlag> defaultFilter = EnumSet.of(EventFlag.EXPENSIVE, EventFlag.TEAM_LEVEL, EventFlag.HIDDEN,
            EventFlag.SESSION_DYNAMIC_TARGET, EventFlag.UNSTARTED, EventFlag.UPCOMING, EventFlag.TARGET_NOT_STARTED);

    /**
     * Leaves out HIDDEN, UNSTARTED and UPCOMING, so this filter admits more events than the
     * default one.
     */
    private static final EnumSet<EventFlag> limitedFilter = EnumSet.of(EventFlag.EXPENSIVE, EventFlag.TEAM_LEVEL, EventFlag.SESSION_DYNAMIC_TARGET);

    /**
     * Used by isActiveWithFilter when skipSession is true.
     */
    private static final EnumSet<EventFlag> hiddenFilter = EnumSet.of(EventFlag.EXPENSIVE, EventFlag.TEAM_LEVEL, EventFlag.HIDDEN,
            EventFlag.SESSION_DYNAMIC_TARGET);

    /**
     * Used by isActiveStrict.
     */
    private static final EnumSet<EventFlag> unstartedFilter = EnumSet.of(EventFlag.EXPENSIVE, EventFlag.TEAM_LEVEL, EventFlag.SESSION_DYNAMIC_TARGET,
            EventFlag.UNSTARTED);

    /**
     * Used by isFailedActive.
     */
    private static final EnumSet<EventFlag> failedFilter = EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET, EventFlag.TEAM_LEVEL, EventFlag.UNSTARTED,
            EventFlag.FAIL_EXPENSIVE);

    static {
        // Filter sets that are built but never kept.
        EnumSet.of(EventFlag.TEAM_LEVEL, EventFlag.UPCOMING, EventFlag.UNSTARTED, EventFlag.HIDDEN, EventFlag.EXPENSIVE,
                EventFlag.TARGET_NOT_STARTED);
        EnumSet.of(EventFlag.TEAM_LEVEL, EventFlag.HIDDEN, EventFlag.EXPENSIVE, EventFlag.SESSION_DYNAMIC_TARGET);
    }

    /**
     * Used by getPendingRewards.
     */
    private static final EnumSet<EventFlag> hiddenSessionFilter = EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET, EventFlag.HIDDEN,
            EventFlag.EXPENSIVE);

    /**
     * The full collection of events.
     */
    protected final AtomicReference<SpecialEventSet<T>> eventsRef = new AtomicReference<>();

    /**
     * The snapshot built from eventsRef by refresh.
     */
    private AtomicReference<EventSnapshot<T>> snapshotRef = new AtomicReference<EventSnapshot<T>>();

    /**
     * In mode four, isExpired compares end times against this value instead of the clock.
     */
    protected long lastSyncTime = 0;

    /**
     * Serializes refresh so the watched key maps and the snapshot are rebuilt by one thread at a
     * time.
     */
    private Object lock = new Object();

    private ValueSource clock;

    private GameStatsHolder stateProvider;

    private ChestStatsLoader<T, S> factory;

    public SpecialEventManager(ValueSource clock, GameStatsHolder stater, ChestStatsLoader<T, S> factory) {
        this.clock = clock;
        this.stateProvider = stater;
        this.factory = factory;
    }

    /**
     * Return the current collection of events, or an empty one if none is set.
     * 
     * @return
     */
    public final SpecialEventSet<T> getCurrentState() {
        SpecialEventSet<T> c = eventsRef.get();
        // A fresh empty collection is returned each time none is set; it is never stored.
        return (c == null) ? new SpecialEventSet<T>() : c;
    }

    private long getSnapshotTime() {
        EventSnapshot<T> s = snapshotRef.get();
        // With no snapshot yet, the time is 0, so the first query always refreshes.
        return (s == null) ? 0 : s.getValidUntil();
    }

    /**
     * In mode four, expired once the end time is at or before lastSyncTime; otherwise once the end time is a day or
     * more in the past.
     */
    public final boolean isExpired(GameStatsView tw) {
        long bail = tw.getEndTime();
        if (ModeHolder.isModeFour()) {
            return (bail <= lastSyncTime);
        } else {
            // One day is 86,400,000 ms; an event that ended exactly one day ago counts as expired.
            return clock.getValue() - bail >= TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
        }
    }

    /**
     * Return a wrapper built from the current snapshot, refreshing it first if it has expired.
     * 
     * @return
     */
    public final S getSnapshot() {
        long now = clock.getValue();
        // The snapshot time marks when it stops being current; a later clock value triggers a
        // rebuild.
        if (now > getSnapshotTime()) {
            now = refresh(false);
        }

        EventSnapshot<T> s = snapshotRef.get();
        // The time passed to the factory never falls below the snapshot's own getValidFrom().
        now = Math.max(now, s.getValidFrom());
        return factory.loadChestStats(s, now);
    }

    private EventSnapshot<T> getOrRefreshSnapshot() {
        if (clock.getValue() > getSnapshotTime()) {
            refresh(false);
        }
        return snapshotRef.get();
    }

    /**
     * Rebuild the snapshot if urgent or if it has expired. Return the time that was checked.
     * 
     * @param urgent
     * @return
     */
    public final long refresh(boolean urgent) {
        synchronized (lock) {
            long now = clock.getValue();
            // Also rebuilds when now equals the snapshot time, while getSnapshot only asks for a
            // rebuild once now is later.
            if (urgent || now >= getSnapshotTime()) {
                AtomicReference<EventSnapshot<T>> ar = snapshotRef;
                EventSnapshot<T> sp = new EventSnapshot<>();

                // Watched keys are cleared before the rebuild so only targets of current events
                // stay watched.
                this.itemKeys.clear();
                this.rewardKeys.clear();

                for (SpecialEvent<T> s : getEvents()) {
                    // Stats are read again for each event, inside the lock.
                    GameStatsView tr = stateProvider.getStats();
                    // When not in mode four every event is applied; the activity filter is checked
                    // only in mode four.
                    if (!ModeHolder.isNotModeFour() || s.isActive(tr, now, 0, defaultFilter, null)) {
                        // Stats are passed only when the user ID is positive; otherwise null
                        // goes through.
                        s.applyToSlot(sp, now, tr.getLevel(), (tr.getUserId() > 0) ? tr : null);
                    }

                    // Watch for invalidation purposes.
                    UserTargeting ut = s.getComponent(UserTargeting.class);
                    if (ut != null) {
                        for (Target tar : (List<Target>) ut.getTargets()) {
                            if (tar instanceof UserResourceCountTarget) {
                                UserResourceCountTarget target = (UserResourceCountTarget)tar;
                                ((Map) this.rewardKeys).put(target.getResourceType(), target.getResourceType());
                            } else if (tar instanceof UserItemCountTarget) {
                                UserItemCountTarget target = (UserItemCountTarget)tar;
                                ((Map) this.itemKeys).put(target.getItemType(), target.getItemType());
                            }
                        }
                    }
                }

                // Published once fully built, so readers see either the old snapshot or the
                // complete new one.
                ar.set(sp);
            }
            // Returns the clock value read under the lock, even when no rebuild happened.
            return now;
        }
    }

    public final List<SpecialEvent<T>> getEvents() {
        SpecialEventSet<T> c = eventsRef.get();
        return (c == null) ? Collections.<SpecialEvent<T>> emptyList() : c.getEvents();
    }

    public final List<SpecialEvent<T>> getEventsOfType(T edition) {
        SpecialEventSet<T> c = eventsRef.get();
        if (c != null) {
            // Returns a new list, so callers may remove from it, as getActiveEventsOfType does.
            List<SpecialEvent<T>> res = new ArrayList<>();
            for (SpecialEvent<T> s : c.getEvents()) {
                if (s.getKind() == edition) {
                    res.add(s);
                }
            }
            return res;
        } else {
            return Collections.<SpecialEvent<T>> emptyList();
        }
    }

    //
    // Reward changed-logic and helpers
    //

    /**
     * Reward keys watched by targets; a change to one forces a refresh.
     */
    private Map<R, R> rewardKeys = new ConcurrentHashMap<>();

    /**
     * Items watched by targets; a change to one forces a refresh.
     */
    private Map<I, I> itemKeys = new ConcurrentHashMap<>();

    /**
     * If an item is watched by a target, then refresh immediately.
     * 
     * @param key
     */
    public final void invalidateItem(I key) {
        if (itemKeys.containsKey(key)) {
            // Forces a rebuild at once so targets that count this item see the new amount.
            refresh(true);
        }
    }

    /**
     * If a reward key is watched by a target, then refresh immediately.
     */
    public final void invalidateKey(R key) {
        if (rewardKeys.containsKey(key)) {
            refresh(true);
        }
    }

    //
    // Reward and returned reward logic.
    //

    /**
     * Is there a failed-active event whose range for the current level becomes visible after the state's balance?
     * 
     * @param state
     * @return
     */
    public final boolean hasPendingReward(GameStatsView state) {
        long now = clock.getValue();
        long prevTime = state.getLastEventViewTime();

        for (SpecialEvent<T> s : getEvents()) {
            if (isFailedActive(state, s, now)) {
                TimeRange r = s.getComponent(VisibilityRule.class).findRange(state.getLevel());
                // Only ranges that become visible after the stored balance count as pending.
                if (r != null && r.getVisibleAfter() > prevTime) {
                    return true;
                }
            }
        }
        return false;
    }

    //
    // Helpers -- reusable filters that don't need an instance.
    //

    public static boolean isActiveWithFilter(GameStatsView tr, SpecialEvent<?> s, long now, boolean skipSession) {
        return s.isActive(tr, now, 0, skipSession ? hiddenFilter : limitedFilter, null);
    }

    public static boolean isActiveStrict(GameStatsView tr, SpecialEvent<?> s, long now) {
        return s.isActive(tr, now, 0, unstartedFilter, null);
    }

    /**
     * Checks the event against the failed filter.
     * 
     * @param tr
     * @param s
     * @param now
     * @return
     */
    public static boolean isFailedActive(GameStatsView tr, SpecialEvent<?> s, long now) {
        return s.isActive(tr, now, 0, failedFilter, null);
    }

    public static long getRewardStart(SpecialEvent<?> r, int level) {
        // Assumes each event has a VisibilityRule; a missing rule throws instead of returning 0.
        TimeRange tr = r.getComponent(VisibilityRule.class).findRange(level);
        if (tr == null) {
            return 0;
        } else {
            return tr.getStart();
        }
    }

    /**
     * Returns the end of the event's range for the given level, or 0 if there is none.
     * 
     * @param r
     * @param level
     * @return
     */
    public static long getRewardEnd(SpecialEvent<?> r, int level) {
        TimeRange tr = r.getComponent(VisibilityRule.class).findRange(level);
        if (tr == null) {
            return 0;
        } else {
            return tr.getEndTime();
        }
    }

    public static long getRewardDeadline(SpecialEvent<?> r, int level) {
        TimeRange tr = r.getComponent(VisibilityRule.class).findRange(level);
        if (tr == null) {
            return 0;
        } else {
            return tr.getVisibleAfter();
        }
    }

    public static long getEventEnd(SpecialEvent<?> r) {
        UserTargeting rcr = r.getComponent(UserTargeting.class);
        if (rcr != null) {
            // The targeting threshold is used as the end time.
            return rcr.getThreshold();
        } else {
            return 0;
        }
    }

    /**
     * Return a list of things to collect for the given reward, or an empty list if the event has no rewards.
     * 
     * @param <D>
     * @param r
     * @param state
     * @return
     */
    public final <D extends ContentValue> List<D> getRewardsFor(SpecialEvent<?> r, GameStatsView state) {
        return getRewardsForGame(r, state, true);
    }

    /**
     * @param r
     * @param state
     * @param trigger
     * @return
     */
    public static <D extends ContentValue> List<D> getRewardsForGame(SpecialEvent<?> r, GameStatsView state, boolean trigger) {
        IndividualRewards ir = r.getComponent(IndividualRewards.class);
        if (ir != null) {
            return ir.listRewards(state, state.getLevel(), trigger);
        }
        return Collections.emptyList();
    }

    /**
     * Return the rewards earned by events whose level rules count crossings between oldLevel and newLevel.
     * 
     * @param <D>
     * @param state
     * @param oldLevel
     * @param newLevel
     * @return
     */
    public final <D extends ContentValue, E, M extends Enum<M>> List<PendingEventReward<D, E, M>> getPendingRewards(GameStatsView state, int oldLevel,
            int newLevel) {
        // A level that did not rise yields nothing, without any refresh.
        if (oldLevel >= newLevel) {
            return Collections.emptyList();
        }

        // Rebuilds first, outside mode four, so targets reflect the new level.
        if (ModeHolder.isNotModeFour()) {
            refresh(true);
        }

        TargetHolder ht = getOrRefreshSnapshot().getComponent(TargetHolder.class);
        if (ht == null) {
            return Collections.emptyList();
        }

        ContentManager cr = SpecialEventRegistry.getGameConfig();
        List<PendingEventReward<D, E, M>> res = new ArrayList<>();
        for (SpecialEvent<?> s : ht.getEntries()) {
            if (s.isActive(state, clock.getValue(), 0, hiddenSessionFilter, null)) {
                // Prefers TeamAtLevelRule and falls back to TeamLevelRecordRule; an event with
                // neither fails on countCrossings.
                LevelRule lr = (LevelRule)s.getComponent(TeamAtLevelRule.class);
                if (lr == null) {
                    lr = (LevelRule)s.getComponent(TeamLevelRecordRule.class);
                }
                int numReceive = (lr).countCrossings(s, state, oldLevel, newLevel);
                if (numReceive > 0) {
                    IndividualRewards ir = s.getComponent(IndividualRewards.class);
                    List<D> chars = ir.getRewards(state, state.getLevel());
                    chars = cr.pickContents(chars, numReceive);

                    AmazonMomentRule act = s.getComponent(AmazonMomentRule.class);
                    PendingEventReward<D, E, M> p = new PendingEventReward<>(((act == null) ? null : act.getDelegate()), chars, numReceive, ir.getMessage(), s);
                    res.add(p);

                    // Records the event id on the state for each event that paid out.
                    state.incrementTimesRewarded(s.getId());
                }
            }
        }
        return res;
    }

    /**
     * Did a particular kind of event happen somewhere near the given level? In the case of a tie, prefer the latest one
     * that just happened.
     * 
     * @param type
     * @param level
     * @param buffer
     * @return
     */
    public final SpecialEvent<T> findEventAt(T type, int level, long buffer) {
        long now = clock.getValue();
        SpecialEvent<T> best = null;
        for (SpecialEvent<T> s : getCurrentState().getEvents()) {
            if (s.getKind() != type) {
                continue;
            }

            // Stops the whole scan at the first event of this kind whose range is not visible yet,
            // so the loop relies on events being ordered by time.
            if (now < getRewardDeadline(s, level)) {
                break;
            }

            long first = getRewardEnd(s, level);
            // An event stays a candidate until buffer ms past its end; later matches replace
            // earlier ones, so ties go to the latest.
            if (now < first + buffer) {
                best = s;
            }

            // An event that has not ended yet is the last one considered.
            if (now < first) {
                break;
            }
        }
        return best;
    }

    /**
     * Returns the events of the given type that pass isActiveWithFilter for the given state.
     * 
     * @param type
     * @param state
     * @return
     */
    public final List<SpecialEvent<T>> getActiveEventsOfType(T type, GameStatsView state) {
        long now = clock.getValue();
        List<SpecialEvent<T>> res = getEventsOfType(type);
        for (Iterator<SpecialEvent<T>> itr = res.iterator(); itr.hasNext();) {
            if (!isActiveWithFilter(state, itr.next(), now, true)) {
                itr.remove();
            }
        }
        return res;
    }

    public final <C extends Enum<C>> List<SpecialEvent<T>> getEventsByCategory(GameStatsView tr, C phase) {
        EventSnapshot<T> sp = getOrRefreshSnapshot();
        long now = clock.getValue();

        EnumTargetListMap<C> tm = sp.getComponent(EnumTargetListMap.class);
        if (tm != null) {
            @SuppressWarnings("unchecked")
            Map<C, List<SpecialEvent<?>>> tl = tm.getTargetsByPhase();
            if (tl != null) {
                List<SpecialEvent<?>> his = tl.get(phase);
                if (his != null) {
                    List<SpecialEvent<T>> res = new ArrayList<>();
                    for (SpecialEvent<?> s : his) {
                        @SuppressWarnings("unchecked")
                        SpecialEvent<T> sx = (SpecialEvent<T>)s;
                        if (isActiveWithFilter(tr, sx, now, true)) {
                            res.add(sx);
                        }
                    }
                    return res;
                }
            }
        }
        return Collections.emptyList();
    }
}
