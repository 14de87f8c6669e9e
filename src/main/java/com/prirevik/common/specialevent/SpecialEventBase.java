package com.prirevik.common.specialevent;

import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.helpshift.ModeRewardPool;
import com.prirevik.common.specialevent.model.components.EnumDoubleMap;
import com.prirevik.common.specialevent.model.components.EnumKeySet;
import com.prirevik.common.specialevent.model.components.EnumModeRewardMap;
import com.prirevik.common.specialevent.model.components.EnumMultiplierMap;
import com.prirevik.common.specialevent.model.components.EnumRewardPoolMap;
import com.prirevik.common.specialevent.model.components.EnumScoreMap;
import com.prirevik.common.specialevent.model.components.EventCounters;
import com.prirevik.common.specialevent.model.components.ChestList;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.IEventChestStats;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.rewards.EventChestData;
import com.prirevik.common.specialevent.rewards.MultiplierTable;
import com.prirevik.common.specialevent.rule.DropBonus;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps a snapshot of events and answers game-specific queries against it.
 *
 * @param <EventType> An enum identifying the events in the game.
 * @param <GM> An enum keying reward pools and enabled keys.
 * @param <RT> An enum identifying the reward buckets in the game.
 * @param <IT> Identifies specific items in the game.
 * @param <MT> An enum keying the modifier and scale tables.
 * @param <CT> An enum keying the chest bonuses.
 * @param <Mult> An enum keying the rounded-up multipliers.
 * @param <RD> The type of reward that goes into the chest definitions for the game.
 * @param <ECS> The chest stats type.
 */
public abstract class SpecialEventBase<
    EventType extends Enum<EventType> & EventMarker,
    GM extends Enum<GM>,
    RT extends Enum<RT> & ContentValue,
    IT extends ItemKey,
    MT extends Enum<MT>,
    CT extends Enum<CT>,
    TT extends Enum<TT>,
    Mult extends Enum<Mult>,
    RD extends ContentValue,
    ECS extends IEventChestStats<RD, ?, ?>>
{
    /**
     * When set, isEnabledFor reports true for every key.
     */
    public static boolean forceActive = false;

    /**
     * The event kinds that have been queried.
     */
    private Set<EventMarker> visitedEvents;

    /**
     * The collection of events that applies to this object.
     */
    protected final EventSnapshot<EventType> eventData;

    public final long startTime;

    public SpecialEventBase(EventSnapshot<EventType> s, long startTime) {
        eventData = s;
        this.startTime = startTime;
    }

    /**
     * Records that the given event kind was queried.
     * 
     * @param s
     */
    @SuppressWarnings("unchecked")
    protected final void track(EventMarker s) {
        // Created on first use, so an instance that is never queried holds no set and
        // collectTrackedTimes adds nothing for it.
        if (visitedEvents == null) {
            visitedEvents = new HashSet<>();
        }
        visitedEvents.add(s);
    }

    public final List<SpecialEvent<EventType>> getEvents() {
        return eventData.getEvents();
    }

    /**
     * Returns the first event of the given kind, or null.
     * 
     * @param type
     * @return
     */
    public final SpecialEvent<EventType> findByType(EventType type) {
        // The kind is recorded even when no event of that kind exists, so a miss still counts as a
        // query.
        track(type);
        for (SpecialEvent<EventType> s : eventData.getEvents()) {
            if (s.getKind() == type) {
                return s;
            }
        }
        return null;
    }

    /**
     * Returns the event whose id matches, or null.
     * 
     * @param unique
     * @return
     */
    public final SpecialEvent<EventType> findByStartTime(long unique) {
        // Matches on the event id, not a start time; the kind is recorded only when a match is
        // found.
        for (SpecialEvent<EventType> s : eventData.getEvents()) {
            if (s.getId() == unique) {
                track(s.getKind());
                return s;
            }
        }
        return null;
    }

    /**
     * Asks the event collection whether it is active at the given time.
     * 
     * @param when
     * @return
     */
    public final boolean isActiveAt(long when) {
        return eventData.isCurrentAt(when);
    }

    public final long getCurrentTime() {
        return eventData.getValidUntil();
    }

    /**
     * Adds the ids of the tracked events to out and returns the start time.
     */
    public final long collectTrackedTimes(List<Long> out) {
        // When visitedEvents is null, the loop still runs if this instance is the one self()
        // returns, but adds no ids.
        if (visitedEvents != null || this == self()) {
            for (SpecialEvent<EventType> s : eventData.getEvents()) {
                if (visitedEvents != null && visitedEvents.contains(s.getKind())) {
                    out.add(s.getId());
                }
            }
        }
        // The start time is returned whether or not any ids were added.
        return startTime;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares eventData by identity; two wrappers over the same
        // collection hash alike.
        return eventData.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }

        @SuppressWarnings("unchecked")
        SpecialEventBase<EventType, GM, RT, IT, MT, CT, TT, Mult, RD, ECS> other = (SpecialEventBase<EventType, GM, RT, IT, MT, CT, TT, Mult, RD, ECS>)obj;
        // Equal only when both wrap the very same collection object; equal contents in different
        // collections do not count.
        return other.eventData == this.eventData;

    }

    public final int applyChestBonus(CT cType, int old) {
        EnumDoubleMap<CT> ed = eventData.getComponent(EnumDoubleMap.class);
        if (ed != null) {
            track(ed.getEvent());

            Double d = ed.getWeights().get(cType);
            if (d != null) {
                // Rounds down, so a weight of 1.5 on old 3 gives 4, and a weight below 1 can
                // reduce a small value to 0.
                return (int)Math.floor(old * d);
            }
        }
        return old;
    }

    /**
     * Determine the scalar for how much more of a given type of loot you should get. Results are cached per key.
     * 
     * @param mode
     * @param key
     * @return
     */
    public final int getRewardMultiplier(GM mode, RT key) {
        EnumRewardPoolMap<GM, IT, RT> ep = eventData.getComponent(EnumRewardPoolMap.class);
        if (ep != null) {
            track(ep.getEvent());
            ModeRewardPool<IT, RT> rp = ep.getRewardPools().get(mode);
            // A mode with no pool means no bonus, so the multiplier is 1.
            if (rp == null) {
                return 1;
            }

            // The per-key cache lives on the pool object, so it lasts as long as that pool and is
            // not cleared here.
            Integer cachedResult = rp.getResourceCache().get(key);
            if (cachedResult != null) {
                return cachedResult;
            }

            // Bonuses multiply: two matching events with bonuses 2 and 3 give 6. With no matching
            // events the result stays 1.
            int num = 1;
            List<SpecialEvent<?>> all = rp.getEvents();
            for (int i = 0, sz = all.size(); i < sz; i++) {
                // Every event in the pool is expected to carry a DropBonus; one without it fails
                // on the next line.
                DropBonus bonus = all.get(i).getComponent(DropBonus.class);
                if (bonus.getStuffFilter().matchesResource(key)) {
                    num *= bonus.getBonus();
                }
            }
            // The computed value is stored even when it is 1, so later calls skip the loop.
            rp.getResourceCache().put(key, num);
            return num;
        }
        return 1;
    }

    /**
     * Determine the scalar for how much more of a given item you should get. Results are cached per item.
     * 
     * @param mode
     * @param item
     * @return
     */
    public final int getRewardMultiplierForItem(GM mode, IT item) {
        EnumRewardPoolMap<GM, IT, RT> ep = eventData.getComponent(EnumRewardPoolMap.class);
        if (ep != null) {
            track(ep.getEvent());
            ModeRewardPool<IT, RT> rp = ep.getRewardPools().get(mode);
            if (rp == null) {
                return 1;
            }

            // Uses the per-item cache, kept apart from the per-key cache used by
            // getRewardMultiplier.
            Integer cachedResult = rp.getItemCache().get(item);
            if (cachedResult != null) {
                return cachedResult;
            }

            int num = 1;
            List<SpecialEvent<?>> all = rp.getEvents();
            for (int i = 0, sz = all.size(); i < sz; i++) {
                DropBonus bonus = all.get(i).getComponent(DropBonus.class);
                if (bonus.getStuffFilter().matchesItem(item)) {
                    num *= bonus.getBonus();
                }
            }
            rp.getItemCache().put(item, num);
            return num;
        }
        return 1;
    }

    public final SpecialEvent<?> getFirstEntry(GM mode) {
        EnumRewardPoolMap<GM, IT, RT> ep = eventData.getComponent(EnumRewardPoolMap.class);
        if (ep != null) {
            track(ep.getEvent());
            ModeRewardPool<IT, RT> rp = ep.getRewardPools().get(mode);
            // An empty pool is treated the same as a missing one and yields null.
            if (rp != null && !rp.getEvents().isEmpty()) {
                return rp.getEvents().get(0);
            }
        }
        return null;
    }

    /**
     * Returns the key set held by the event counters, or an empty set if there are none.
     * 
     * @return
     */
    public final Set<GM> getActiveKeys() {
        EventCounters wc = eventData.getComponent(EventCounters.class);
        if (wc != null) {
            track(wc.getEvent());
            // Returns the counters' own set rather than a copy.
            return wc.getCompleted();
        } else {
            return Collections.emptySet();
        }
    }

    /**
     * Find a reward modifier for the given mode, then apply it to the given old value.
     * 
     * @param mode
     * @param item
     * @param vs An optional extra for looking thru maps in the modifier
     * @param vs2 Another optional extra for looking thru maps.
     * @param old
     * @return
     */
    public final int applyModifier(MT mode, IT item, RT vs, RT vs2, int old) {
        EnumModeRewardMap<MT, IT, RT> em = eventData.getComponent(EnumModeRewardMap.class);
        if (em != null) {
            track(em.getEvent());

            MultiplierTable t = em.getRewardsByMode().get(mode);
            if (t == null) {
                return old;
            }

            // Rounds down; a multiplier of 1.25 on old 10 gives 12.
            return (int)Math.floor(old * t.getMultiplier(item, vs, vs2));
        }
        return old;
    }

    /**
     * Scales the given value by the factor stored for em, rounding down.
     * 
     * @param old
     * @param em
     * @return
     */
    public final int applyScale(int old, MT em) {
        EnumScoreMap<MT> es = eventData.getComponent(EnumScoreMap.class);
        if (es != null) {
            track(es.getEvent());
            Double d = es.getScores().get(em);
            if (d != null) {
                // Rounds down; 0.5 on old 5 gives 2.
                return (int)Math.floor(old * d);
            }
        }
        return old;
    }

    /**
     * Like applyScale, but rounds up and does not track the event.
     * 
     * @param old
     * @param em
     * @param allowMismatch
     * @return
     */
    protected final int applyRoundedUp(int old, Mult em, boolean allowMismatch) {
        EnumMultiplierMap<Mult> ms = eventData.getComponent(EnumMultiplierMap.class);
        if (ms != null) {
            Double d = ms.getMultipliers().get(em);
            if (d != null) {
                // Rounds up; 0.5 on old 5 gives 3. No event is tracked here, and allowMismatch is
                // not read.
                return (int)Math.ceil(old * d);
            }
        }
        return old;
    }

    /**
     * Whether the given key is enabled by an event, or forceActive is set.
     * 
     * @param fake
     * @return
     */
    public final boolean isEnabledFor(GM fake) {
        EnumKeySet<GM> ea = eventData.getComponent(EnumKeySet.class);
        if (ea != null) {
            track(ea.getEvent());
            // forceActive wins over the key set, and the event is still tracked when it does.
            return forceActive || ea.getEnabledKeys().contains(fake);
        } else {
            // With no key set present, only forceActive can enable a key.
            return forceActive;
        }
    }

    /**
     * Returns the first chest that is currently available, or null if there is none.
     * 
     * @return
     */
    public final EventChestData<RT, RD, ECS> getFirstReward() {
        List<EventChestData<RT, RD, ECS>> ec;
        ChestList cl = eventData.getComponent(ChestList.class);
        if (cl != null) {
            @SuppressWarnings("unchecked")
            ChestList<RT, RD, ECS> thingies = cl;
            ec = thingies.getChests();
        } else {
            ec = Collections.emptyList();
        }

        // Both a missing chest list and an empty one give null.
        if (ec.isEmpty()) {
            return null;
        }
        return ec.get(0);
    }

    /**
     * Adds the event counter for the given key to baseLevel. Returns -1 if either is negative.
     * 
     * @param key
     * @param baseLevel
     * @return
     */
    public final int addCountBonus(String key, int baseLevel) {
        int addend = 0;

        EventCounters<?> wc = eventData.getComponent(EventCounters.class);
        if (wc != null) {
            track(wc.getEvent());

            Integer ewc = wc.getCounters().get(key);
            if (ewc == null) {
                addend = 0;
            } else if (ewc < 0) {
                addend = -1;
            } else {
                addend = ewc;
            }
        }

        // A negative input yields -1 instead of a sum; a missing counter adds 0, so 0 plus
        // baseLevel 5 gives 5.
        if (addend < 0 || baseLevel < 0) {
            return -1;
        }
        return addend + baseLevel;
    }

    /**
     * @return the instance that collectTrackedTimes compares against
     */
    protected abstract <S extends SpecialEventBase> S self();
}
