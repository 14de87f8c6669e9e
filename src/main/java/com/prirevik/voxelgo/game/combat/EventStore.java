package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.helpshift.SpecialEventSet;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventManager;
import com.prirevik.common.specialevent.game.GameStatsHolder;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventServerTime;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.factories.RewardEventFactory;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SpecialEventRaw;
import com.prirevik.voxelgo.network.messages.SpecialEventsRaw;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Manages the list of currently active events
 */
final class EventStore extends SpecialEventManager<EventType, EventBonusManager, ResourceType, LootItemKind> {

    /** Minimum delay before a scheduled refresh */
    private static final long REFRESH_DELAY_MS = TimeUnit.SECONDS.toMillis(90);

    /**
     * The constructor creates one RefreshTask bound to this store; that same instance is used for
     * scheduling and cancelling.
     */
    private long lastRefreshTime = 0;

    /** Time of the scheduled refresh, or 0 if none is scheduled */
    long scheduledRefreshTime = 0;

    /** Task that runs the scheduled refresh */
    private final Runnable refreshTask;

    public EventStore(GameStatsHolder stats) {
        super(new EventServerTime(), stats, new RewardEventFactory());
        this.refreshTask = new RefreshTask(this);
    }

    /**
     * Replaces the cached events with the ones in the given message.
     */
    public final void loadEvents(SpecialEventsRaw msg, int serverPrefix) {
        // Builds a fresh cache and swaps it in with one set, so readers never see a partly filled
        // list.
        SpecialEventSet<EventType> eventCache = new SpecialEventSet<>();
        eventCache.changed = msg.changed;
        List<SpecialEvent<EventType>> events = new ArrayList<>(msg.events.size());
        // Events that fail to parse are skipped, so the cache can hold fewer events than the
        // message carried.
        collectEvents(msg.events, events, serverPrefix);
        eventCache.setEvents(events);
        eventsRef.set(eventCache);
        this.lastSyncTime = TimeUtil.serverNow();
        // The cache swap, sync time and extras are set before refresh so the refresh reads the new
        // state.
        DailySignin.setCurrentState(msg.signinRewards);

        // Refresh now and drop any scheduled refresh
        refresh(true);
        getOrRefreshSnapshot();
    }

    /**
     * Adds a single event to the cache.
     */
    public final void addEvent(SpecialEventRaw msg, int serverPrefix) {
        // findEvent can return null, and a null result is not added.
        SpecialEvent<EventType> event = EventSchedules.findEvent(msg.jsonString, serverPrefix);
        if (event != null) {
            this.eventsRef.get().addEvent(event);
        }
        // Refresh now and drop any scheduled refresh
        refresh(true);
        getOrRefreshSnapshot();
    }

    /**
     * Removes an event from the cache.
     */
    public final void removeEvent(Long msg) {
        // Refreshes only when the cache reports the id was actually removed.
        if (this.eventsRef.get().removeEvent(msg.longValue())) {
            // Refresh now and drop any scheduled refresh
            refresh(true);
            getOrRefreshSnapshot();
        }
    }

    /**
     * Returns the current config and schedules a refresh at its expiration time, but no earlier than
     * REFRESH_DELAY_MS from now.
     *
     * @return the event manager
     */
    public final EventBonusManager getCurrentConfig() {
        // Grab the current manager
        EventBonusManager currentManager = getSnapshot();
        long expirationTime = currentManager.getCurrentTime();

        long now = TimeUtil.serverNow();
        // Clamps the refresh time to at least 90 s ahead. Example: if the config expires in 10 s,
        // the refresh runs in 90 s; if it expires in 5 min, it runs then.
        expirationTime = Math.max(expirationTime, now + REFRESH_DELAY_MS);

        // If no refresh is scheduled, or the scheduled one is later, schedule a new one
        if (this.scheduledRefreshTime == 0 || this.scheduledRefreshTime > expirationTime) {
            if (this.scheduledRefreshTime != 0) {
                SupportUtils.game.getScheduler().cancel(refreshTask);
            }
            this.scheduledRefreshTime = expirationTime;
            UiIconPaths.runAfterDelay(refreshTask, (expirationTime - now) / 1000f);
        }
        return currentManager;
    }

    /** Cancels the scheduled refresh, if any, and refreshes the screen */
    private void getOrRefreshSnapshot() {
        // Refreshes the screen only when a refresh was pending; otherwise it does nothing.
        if (this.scheduledRefreshTime != 0) {
            this.scheduledRefreshTime = 0;
            SupportUtils.game.getScheduler().cancel(this.refreshTask);
            SupportUtils.game.getScreenManager().refreshScreen();
        }
    }

    /**
     * Keeps the input order and drops null results.
     */
    private static void collectEvents(Collection<SpecialEventRaw> processor, List<SpecialEvent<EventType>> events, int serverPrefix) {
        for (SpecialEventRaw rawEvent : processor) {
            SpecialEvent<EventType> event = EventSchedules.findEvent(rawEvent.jsonString, serverPrefix);
            if (event != null) {
                events.add(event);
            }
        }
    }


}
