/*
 * Holds the client's schedule of special events and the state derived from it, and answers which
 * events a player can see or join. loadEvents, addEvent and removeEvent change the shared event
 * list and then force refreshState, which rebuilds a SpecialEventState from the events that pass
 * the current user's conditions and publishes it through an atomic reference. getCurrentState and
 * getEventState reuse that cached state until its expiry time passes, then rebuild it. Per-player
 * checks go through checkEventEligible, whose flags the public wrappers set, and
 * getStateAndScheduleRefresh arms a delayed screen refresh for the next state change.
 */
package com.prirevik.voxelgo.game.logic;

import com.prirevik.common.util.ModeHolder;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.ContestEvent;
import com.prirevik.voxelgo.game.specialevent.DropBonusEvent;
import com.prirevik.voxelgo.game.specialevent.EventUpdate;
import com.prirevik.voxelgo.game.specialevent.FactionEvent;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.specialevent.SpecialEventList;
import com.prirevik.voxelgo.game.specialevent.SpecialEventParser;
import com.prirevik.voxelgo.game.specialevent.SpecialEventSnapshot;
import com.prirevik.voxelgo.game.specialevent.SpecialEventState;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.TaskEvent;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.ContestTaskType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.SpecialEventRaw;
import com.prirevik.voxelgo.network.messages.SpecialEventsRaw;
import com.prirevik.voxelgo.network.messages.TimeType;
import com.prirevik.voxelgo.purchasing.IPurchasing;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SpecialEventsHelper {

    /**
     * Monitor that refreshState holds while it rebuilds and publishes the cached state.
     */
    private static Object lock = new Object();

    /**
     * The event list last loaded; it stays null until loadEvents runs, which readers treat as an
     * empty schedule.
     */
    private static final AtomicReference<SpecialEventList> currentEvents = new AtomicReference<>();

    /**
     * Server time of the last loadEvents call; isAccountNew compares against it under unit tests.
     */
    private static long eventsLoadedAt = 0L;
    /**
     * Created only when not in mode four, so it is null in that mode.
     */
    private static PurchaseTally purchaseTally = com.prirevik.common.util.ModeHolder.isNotModeFour() ? new PurchaseTally() : null;

    /**
     * Lower bound on the delay of a scheduled screen refresh: 90 seconds, i.e. 90000 ms.
     */
    private static final long MIN_REFRESH_MILLIS = TimeUnit.SECONDS.toMillis( 90L );

    /**
     * Delay in milliseconds of the pending refresh, not an absolute time; 0 means none is pending.
     */
    private static long scheduledRefreshAt = 0L;
    /**
     * The state last built by refreshState; its expiry time decides when readers rebuild it.
     */
    private static final AtomicReference<SpecialEventState> cachedState = new AtomicReference<>();
    private static final Runnable refreshTask = new Runnable() {

        @Override
        public final void run() {
            // Clears the pending marker before refreshing, so the next getStateAndScheduleRefresh
            // call schedules again.
            scheduledRefreshAt = 0L;
            app.SupportUtils.game.getScreenManager().refreshScreen();
        }
    };

    /**
     * Never returns null: before any load it returns a fresh empty list, otherwise the shared list
     * that addEvent and removeEvent change.
     */
    public static SpecialEventList getEventList() {
        final SpecialEventList list = currentEvents.get();
        return ( list == null ) ? new SpecialEventList() : list;
    }

    /**
     * Walks the list in order and returns the last contest seen that is still inside its end time
     * plus ContestHelper.GRACE_PERIOD, or null. For example, if contest A ended a minute ago but
     * is within grace and contest B is running, A is saved, then B replaces it and the walk stops
     * at B.
     */
    public static ContestEvent getActiveContest() {
        ContestEvent contest = null;
        for ( SpecialEvent event : getEventList().getEvents() ) {
            if ( event.type != EventType.CONTEST ) {
                continue;
            }
            // Scanning ends at the first contest that is not yet shown, so later entries are never
            // looked at.
            if ( TimeUtil.serverNow() < event.showTime ) {
                break;
            }

            // check expiration, including grace period
            if ( TimeUtil.serverNow() < event.endTime + ContestHelper.GRACE_PERIOD ) {
                // save for later
                contest = ( ContestEvent )event;
            }

            // stop at the first contest that hasn't ended yet
            if ( TimeUtil.serverNow() < event.endTime ) {
                break;
            }
        }

        return contest;
    }

    /**
     * Returns the cached state's expiry time, or 0 when no state exists yet, so the first reader
     * always triggers a rebuild.
     */
    private static long getActiveFactionEventLoadTime() {
        final SpecialEventState state = cachedState.get();
        return ( state == null ) ? 0L : state.getExpiryTime();
    }

    /**
     * Order matters: the list is published and its load time recorded before the forced rebuild,
     * so refreshState sees the new events.
     */
    public static void loadEvents( SpecialEventsRaw source, int utcOffset ) {
        SpecialEventList newList = SpecialEventParser.parseEvents( source, utcOffset );
        currentEvents.set( newList );
        eventsLoadedAt = TimeUtil.serverNow();
        com.prirevik.voxelgo.game.combat.DailySignin.setCurrentState( source.signinRewards );
        refreshState( true );
        scheduleRefresh();
    }

    /**
     * Parses one event into the already loaded list and forces a rebuild so the cached state
     * includes it.
     */
    public static void addEvent( SpecialEventRaw src, int utcOffset ) {
        SpecialEvent add = SpecialEventParser.parseEvent( src.jsonString, utcOffset );
        assert add.type != EventType.CONTEST;
        currentEvents.get().add( add );
        refreshState( true );
        scheduleRefresh();
    }

    /**
     * The state is rebuilt only when an event with that id was actually removed.
     */
    public static void removeEvent( Long eventId ) {
        if ( currentEvents.get().remove( eventId.longValue() ) ) {
            refreshState( true );
            scheduleRefresh();
        }
    }

    /**
     * Under unit tests, true when the account was created no later than the last event load;
     * otherwise true once the account is at least one day, 86400000 ms, old.
     */
    public static boolean isAccountNew( Player player ) {
        final long createdAt = player.getCreationTime();
        if ( ModeHolder.isUnitTest() ) {
            return ( createdAt <= eventsLoadedAt );
        }
        return ( TimeUtil.serverNow() - createdAt ) >= TimeUnit.MILLISECONDS.convert( 1L, TimeUnit.DAYS );
    }

    /**
     * Does nothing unless combat power rose. Outside mode four the state is force-rebuilt first,
     * then each task event that passes checkEventEligible, with player progress included and
     * finished events let through, adds its updates for the old and new power to the list.
     */
    public static void onPlayerProgress( Player player, int oldCombatPower, int newCombatPower ) {
        if ( oldCombatPower >= newCombatPower ) {
            return;
        }
        if ( com.prirevik.common.util.ModeHolder.isNotModeFour() ) {
            refreshState( true );
        }
        final SpecialEventState state = getEventState();
        final List< EventUpdate< TaskEvent >> list = new ArrayList<>();
        final List< TaskEvent > tasks = state.getTaskEvents();
        if ( tasks != null ) {
            for ( TaskEvent task : tasks ) {
                if ( checkEventEligible( player, task, TimeUtil.serverNow(), 0L, true, false, false, true, false, false ) ) {
                    task.collectProgress( player, oldCombatPower, newCombatPower, list );
                }
            }
            if ( !list.isEmpty() ) {
                for ( EventUpdate< TaskEvent > entry : list ) {
                    if ( !entry.getChanges().isEmpty() ) {
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no refresh is pending; otherwise it clears the marker, cancels the pending
     * task and refreshes the screen at once.
     */
    private static void scheduleRefresh() {
        if ( scheduledRefreshAt == 0L ) {
            return;
        }
        scheduledRefreshAt = 0L;
        app.SupportUtils.game.getScheduler().cancel( refreshTask );
        app.SupportUtils.game.getScreenManager().refreshScreen();
    }

    /**
     * The delay is the time left until the snapshot's next change, raised to at least
     * MIN_REFRESH_MILLIS. For example, a change 30 s away gives 90000 ms, run after 90.0 seconds.
     * A delay equal to the stored one leaves the pending task alone; a different one cancels it
     * and schedules anew.
     */
    public static SpecialEventSnapshot getStateAndScheduleRefresh() {
        final SpecialEventSnapshot result = getCurrentState();
        long nextCheckAt = result.getNextChangeTime();
        nextCheckAt -= TimeUtil.serverNow();
        nextCheckAt = Math.max( nextCheckAt, MIN_REFRESH_MILLIS );
        if ( nextCheckAt != scheduledRefreshAt ) {
            if ( scheduledRefreshAt != 0L ) {
                app.SupportUtils.game.getScheduler().cancel( refreshTask );
            }
            scheduledRefreshAt = nextCheckAt;
            UiIconPaths.runAfterDelay( refreshTask, nextCheckAt / 1000f );
        }
        return result;
    }

    /**
     * A rebuild happens only once server time passes the cached expiry, which also covers the
     * first call when no state exists. The reported time is the later of the rebuild time and the
     * state's own evaluation time.
     */
    public static SpecialEventSnapshot getCurrentState() {
        long evaluatedAt = TimeUtil.serverNow();
        if ( evaluatedAt > getActiveFactionEventLoadTime() ) {
            evaluatedAt = refreshState( false );
        }
        final SpecialEventState cachedState = SpecialEventsHelper.cachedState.get();
        evaluatedAt = Math.max( evaluatedAt, cachedState.getEvaluationTime() );
        return new SpecialEventSnapshot( cachedState, evaluatedAt );
    }

    /**
     * Same expiry check as getCurrentState, but it returns the state without an evaluation time.
     */
    private static SpecialEventState getEventState() {
        if ( TimeUtil.serverNow() > getActiveFactionEventLoadTime() ) {
            refreshState( false );
        }
        return cachedState.get();
    }

    /**
     * Without force it returns early while the cached state has not expired. Otherwise it builds a
     * fresh state, lets each scheduled event apply itself at the same now, and swaps it in.
     * Outside mode four, events the current user fails are skipped. Returns the time used.
     */
    private static long refreshState( boolean force ) {
        synchronized ( lock ) {
            final long now = TimeUtil.serverNow();
            if ( !force && ( now < getActiveFactionEventLoadTime() ) ) {
                return now;
            }
            final AtomicReference< SpecialEventState > stateRef = cachedState;
            SpecialEventState state = new SpecialEventState();
            for ( SpecialEvent event : getEventsInSchedule() ) {
                // skip events whose conditions the current user doesn't meet
                if ( com.prirevik.common.util.ModeHolder.isNotModeFour() && !event.meetsConditions( app.SupportUtils.game.getUser(), now, false, false, false, false ) ) {
                    continue;
                }

                // include the event in the eval
                event.applyTo( now, state );
            }
            stateRef.set( state );
            return now;
        }
    }

    /**
     * Gives an empty list when nothing is loaded, so loops over it need no null check.
     */
    private static List< SpecialEvent > getEventsInSchedule() {
        final SpecialEventList newList = currentEvents.get();
        return ( newList == null ) ? Collections.emptyList() : newList.getEvents();
    }

    /**
     * True when an event that passes the checks, with not-yet-started events allowed and the
     * purchase and spend block skipped, became visible after the player's last event view time.
     */
    public static boolean hasUnseenEvent( Player player ) {
        final long now = TimeUtil.serverNow();
        final long stamp = player.getTimestamp( com.prirevik.voxelgo.network.messages.TimestampKey.LAST_EVENT_VIEW_TIME );
        for ( SpecialEvent event : getEventsInSchedule() ) {
            if ( !checkEventEligible( player, event, now, 0L, false, false, true, false, true, false ) ) {
                continue;
            }
            if ( event.showTime > stamp ) {
                return true;
            }
        }
        return false;
    }

    /**
     * evenIfNotStarted is passed as the flag that lets finished events through; events whose start
     * time is still ahead are still rejected.
     */
    public static boolean isEventActive( Player player, SpecialEvent event, long now, boolean evenIfNotStarted ) {
        return checkEventEligible( player, event, now, 0L, false, false, false, evenIfNotStarted, false, false );
    }

    /**
     * Counts events that are shown but not yet started as available; finished events are rejected.
     */
    public static boolean isEventAvailable( Player player, SpecialEvent event, long now ) {
        return checkEventEligible( player, event, now, 0L, false, false, true, false, false, false );
    }

    /**
     * Checks run in a fixed order and the first failure returns false. A keepForParticipants event
     * whose id is in the player's snapshot returns true before the account age, level, flag,
     * product, purchase count, spend and last-purchase checks. A zero min or max age, level or
     * time since purchase means no bound.
     */
    private static boolean checkEventEligible( Player player, SpecialEvent event, long now, long params,
            boolean includePlayerProgress, boolean recurse, boolean ignoreNotStarted, boolean forceCheckLocalConditions, boolean ignoreLevel,
            boolean ignoreFinished ) {
        if ( event.finished && !forceCheckLocalConditions ) {
            return false;
        }
        if ( now > event.endTime ) {
            return false;
        }

        // player preconditions
        if ( !event.segmentFilter.matches( player.getSegment() ) ) {
            return false;
        }
        if ( event.showTime > now ) {
            return false;
        }
        if ( ( event.startTime > now ) && !ignoreNotStarted ) {
            return false;
        }
        if ( !event.meetsConditions( player, now, includePlayerProgress, false, ignoreLevel, false ) ) {
            return false;
        }
        // Every purchase constraint pair must pass; one failing test rejects the event.
        for ( Pair< PurchaseHelper$PurchaseConstraint, IPurchasing.Product > constraint : event.purchaseConstraints ) {
            if ( !constraint.getFirst().test( constraint.getSecond(), player ) ) {
                return false;
            }
        }
        if ( event.keepForParticipants && player.isInSnapshot( event.id.longValue() ) ) {
            return true;
        }

        // purchase history conditions
        final long accountAge = ( now - player.getCreationTime() );
        if ( event.minAccountAge > 0L ) {
            if ( event.minAccountAge > accountAge ) {
                return false;
            }
        }
        if ( event.maxAccountAge > 0L ) {
            if ( event.maxAccountAge < accountAge ) {
                return false;
            }
        }
        if ( event.minLevel > 0 ) {
            if ( event.minLevel > player.getLevel() ) {
                return false;
            }
        }
        if ( event.maxLevel > 0 ) {
            if ( event.maxLevel < player.getLevel() ) {
                return false;
            }
        }
        if ( !event.requiredFlags.isEmpty() ) {
            if ( !player.hasAllFlags( event.requiredFlags ) ) {
                return false;
            }
        }
        if ( event.requiredProducts != null ) {
            // Passes when whether the player bought any of the listed products matches
            // requiredProductsBought, so the same list can demand or forbid a purchase.
            final boolean hasBoughtProducts = ( player.hasBoughtAny( event.requiredProducts ) == event.requiredProductsBought );
            if ( !hasBoughtProducts ) {
                return false;
            }
        }
        // ignoreLevel skips this whole purchase and spend block, not the level bounds above.
        if ( !ignoreLevel ) {
            // -1 marks the count as not yet computed, so the tally runs at most once.
            int purchases = -1;
            if ( event.minPurchases > 0 ) {
                purchases = purchaseTally.countPurchases( player );
                if ( event.minPurchases > purchases ) {
                    return false;
                }
            }
            // Unlike the minimum, a max of 0 is a real bound: it rejects any player with one or
            // more purchases; a negative max disables it.
            if ( event.maxPurchases >= 0 ) {
                if ( purchases < 0 ) {
                    purchases = purchaseTally.countPurchases( player );
                }
                if ( event.maxPurchases < purchases ) {
                    return false;
                }
            }
            // Spend is summed in cents from the badges map as count times product price, and ids
            // with no matching product are ignored. For example, two of a 499-cent product and one
            // of 999 give 1997.
            int creditSpent = -1;
            if ( event.minSpent > 0 ) {
                creditSpent = 0;
                for ( final Map.Entry< String, Integer > entry : player.getBadges().entrySet() ) {
                    final IPurchasing.Product product = IPurchasing.Product.fromProductId( entry.getKey() );
                    if ( product != null ) {
                        final int value = product.getPriceCents();
                        creditSpent += ( entry.getValue() ).intValue() * value;
                    }
                }
                if ( event.minSpent > creditSpent ) {
                    return false;
                }
            }
            // As with maxPurchases, 0 is a real bound and only a negative value disables it; the
            // spend is computed here only if the minimum check did not already compute it.
            if ( event.maxSpent >= 0 ) {
                if ( creditSpent < 0 ) {
                    creditSpent = 0;
                    for ( final Map.Entry< String, Integer > entry : player.getBadges().entrySet() ) {
                        final IPurchasing.Product product = IPurchasing.Product.fromProductId( entry.getKey() );
                        if ( product != null ) {
                            final int value = product.getPriceCents();
                            creditSpent += ( entry.getValue() ).intValue() * value;
                        }
                    }
                }
                if ( event.maxSpent < creditSpent ) {
                    return false;
                }
            }
        }

        // Time since the last purchase, compared with both bounds below.
        final long timeSincePurchase = now - player.getTime( TimeType.LAST_PURCHASE );
        if ( event.minTimeSincePurchase > 0L ) {
            if ( event.minTimeSincePurchase > timeSincePurchase ) {
                return false;
            }
        }
        if ( event.maxTimeSincePurchase > 0L ) {
            if ( event.maxTimeSincePurchase < timeSincePurchase ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Contests the player is active in, with finished ones let through; a new list each call, or
     * an immutable empty list before any load.
     */
    public static List< ContestEvent > getActiveContests( Player player ) {
        final long now = TimeUtil.serverNow();
        final SpecialEventList events = currentEvents.get();
        List< ContestEvent > activeContests;
        if ( events != null ) {
            activeContests = new ArrayList<>();
            for ( SpecialEvent event : events.getEvents() ) {
                if ( ( event.type == EventType.CONTEST ) && isEventActive( player, event, now, true ) ) {
                    activeContests.add( ( ContestEvent )event );
                }
            }
        }
        else {
            activeContests = Collections.< ContestEvent >emptyList();
        }
        return activeContests;
    }

    /**
     * Faction events that are visible now, shown but not ended, with no per-player check.
     */
    public static List< FactionEvent > getActiveFactionEvents() {
        final long now = TimeUtil.serverNow();
        final SpecialEventList events = currentEvents.get();
        List< FactionEvent > factionEvents;
        if ( events != null ) {
            factionEvents = new ArrayList<>();
            for ( SpecialEvent event : events.getEvents() ) {
                if ( ( event.type == EventType.FACTION_EVENT ) && ( event.showTime <= now ) && ( now < event.endTime ) ) {
                    factionEvents.add( ( FactionEvent )event );
                }
            }
        }
        else {
            factionEvents = Collections.< FactionEvent >emptyList();
        }
        return factionEvents;
    }

    /**
     * Running drop bonus events with a multiplier above 1 for the endless, boss or epic dungeon
     * mode. An event is added once for each of those modes it applies to, so one event can appear
     * several times.
     */
    public static List< DropBonusEvent > getDropBonusEvents() {
        final long now = TimeUtil.serverNow();
        final SpecialEventList events = currentEvents.get();
        List< DropBonusEvent > dropBonusEvents;
        if ( events != null ) {
            dropBonusEvents = new ArrayList<>();
            for ( SpecialEvent event : events.getEvents() ) {
                if ( ( event.type == EventType.DROP_BONUS ) && ( event.startTime <= now ) && ( now < event.endTime ) ) {
                    final DropBonusEvent dropBonusEvent = ( DropBonusEvent )event;
                    if ( dropBonusEvent.appliesTo( BattleMode.DUNGEON_ENDLESS ) && dropBonusEvent.multiplier > 1 ) {
                        dropBonusEvents.add( ( DropBonusEvent )event );
                    }
                    if ( dropBonusEvent.appliesTo( BattleMode.DUNGEON_BOSS ) && dropBonusEvent.multiplier > 1 ) {
                        dropBonusEvents.add( ( DropBonusEvent )event );
                    }
                    if ( dropBonusEvent.appliesTo( BattleMode.DUNGEON_EPIC ) && dropBonusEvent.multiplier > 1 ) {
                        dropBonusEvents.add( ( DropBonusEvent )event );
                    }
                }
            }
            // An empty result is replaced by the shared immutable empty list.
            if ( dropBonusEvents.size() <= 0 ) {
                dropBonusEvents = Collections.< DropBonusEvent >emptyList();
            }
        }
        else {
            dropBonusEvents = Collections.< DropBonusEvent >emptyList();
        }
        return dropBonusEvents;
    }

    /**
     * Unlike getActiveFactionEvents, this tests the start time rather than the show time, so
     * events that are shown but not started are left out.
     */
    public static List< FactionEvent > getUpcomingFactionEvents() {
        final long now = TimeUtil.serverNow();
        final SpecialEventList scheduledEvents = currentEvents.get();
        List< FactionEvent > events;
        if ( scheduledEvents != null ) {
            events = new ArrayList<>();
            for ( SpecialEvent event : scheduledEvents.getEvents() ) {
                if ( ( event.type == EventType.FACTION_EVENT ) && ( event.startTime <= now ) && ( now < event.endTime ) ) {
                    events.add( ( FactionEvent )event );
                }
            }
        }
        else {
            events = Collections.< FactionEvent >emptyList();
        }
        return events;
    }

    /**
     * Returns the first event with this id that has started and not ended, cast to FactionEvent,
     * or null.
     */
    public static FactionEvent getFactionEventById( long eventId ) {
        FactionEvent event = null;
        final long now = TimeUtil.serverNow();
        final SpecialEventList list = currentEvents.get();
        if ( list != null ) {
            for ( SpecialEvent contest : list.getEvents() ) {
                if ( ( contest.id.longValue() == eventId ) && ( contest.startTime <= now ) && ( now < contest.endTime ) ) {
                    event = ( FactionEvent )contest;
                    break;
                }
            }
        }
        return event;
    }

    /**
     * Returns the event with this id only if getActiveFactionEvents, rebuilt for each id match,
     * contains it; otherwise null.
     */
    public static FactionEvent getActiveFactionEventById( long eventId ) {
        FactionEvent activeEvent = null;
        final SpecialEventList list = currentEvents.get();
        if ( list != null ) {
            for ( SpecialEvent event : list.getEvents() ) {
                if ( ( event.id.longValue() == eventId ) && getActiveFactionEvents().contains( event ) ) {
                    activeEvent = ( FactionEvent )event;
                    break;
                }
            }
        }
        return activeEvent;
    }

    /**
     * Reads the contests for this task type from the cached state, rebuilt if expired, and keeps
     * those isEventActive accepts with finished ones let through. A missing map or entry gives an
     * immutable empty list.
     */
    public static List< ContestEvent > getContestsForTask( Player player, ContestTaskType taskType ) {
        final SpecialEventState state = getEventState();
        final long now = TimeUtil.serverNow();
        final Map< ContestTaskType, List< ContestEvent >> contestsByTaskType = state.getContestsByTaskType();
        List< ContestEvent > contests;
        if ( contestsByTaskType != null ) {
            final List< ContestEvent > list = contestsByTaskType.get( taskType );
            if ( list != null ) {
                contests = new ArrayList<>();
                for ( ContestEvent contest : list ) {
                    if ( isEventActive( player, contest, now, true ) ) {
                        contests.add( contest );
                    }
                }
            }
            else {
                contests = Collections.< ContestEvent >emptyList();
            }
        }
        else {
            contests = Collections.< ContestEvent >emptyList();
        }
        return contests;
    }

    public static enum MultiplierType {
        DISCOUNT_STAMINA, DISCOUNT_ALCHEMY, BONUS_STAMINA, BONUS_ALCHEMY, BONUS_TRAVEL, DISCOUNT_TRAVEL, DISCOUNT_TORCHES, BONUS_TORCHES;
    }

    /**
     * The constructor schedules a PurchaseTallyTask that repeats every day, passing 86400 seconds
     * as both first delay and period.
     */
    public static class PurchaseTally {
        PurchaseTally() {
            final int day = ( int )TimeUnit.SECONDS.convert( 1L, TimeUnit.DAYS );
            UiIconPaths.runRepeating( new PurchaseTallyTask( this ), day, day );
        }

        /**
         * Total purchases is the sum of the badge counts, skipping null values; for example,
         * counts 2 and 3 give 5.
         */
        public int countPurchases( Player player ) {
            int sum = 0;
            for ( Integer purchases : player.getBadges().values() ) {
                if ( purchases != null ) {
                    sum += purchases.intValue();
                }
            }
            return sum;
        }
    }
}
