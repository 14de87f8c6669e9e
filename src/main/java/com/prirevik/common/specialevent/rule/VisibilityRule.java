/*
 * Holds the event's time ranges, each tied to a set of server ids, and decides visibility by
 * finding the first range whose server filter contains a given id. parse fills the ranges and
 * merges all their server filters into idSet, minus the ids given to the constructor. isActive and
 * the duration formats both go through findRange, which remembers each id it resolves. Stats
 * updates and registration do nothing.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.rewards.NumberRanges;
import com.prirevik.common.specialevent.rewards.TimeRange;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Rule to select the time range and server set for which the event is active.
 */
public class VisibilityRule implements EventRule {
    /**
     * One hour in milliseconds, used to round durations to whole hours.
     */
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    private NumberRanges idSet = new NumberRanges();
    private List<TimeRange> timeRanges = new ArrayList<>(1);
    /**
     * Caches only successful lookups, so an id with no range is searched again on every call. It
     * is never cleared and is left out of equals and hashCode.
     */
    private Map<Integer, TimeRange> rangeCache = new HashMap<>();
    /**
     * A call with no arguments gives an empty array; the array is null only when null is passed
     * explicitly.
     */
    private int[] extraIds;

    /**
     * @param extraIds These server ids should not be included in the end set.
     */
    public VisibilityRule(int... extraIds) {
        this.extraIds = extraIds;
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue legacyEventData, JsonValue eventData) {
        // Version 0 treats this rule's data as the array itself; later versions find the array
        // under timeRanges.
        JsonValue timeRangeData = (event.getFormatVersion() == 0) ? eventData : eventData.get("timeRanges");
        SpecialEventRegistry.checkArgument(timeRangeData.isArray(), "specialevent.timeRange must be an array");
        for (JsonValue childData : timeRangeData) {
            TimeRange range = new TimeRange(childData);
            timeRanges.add(range);
            // The server ranges of every time range are pooled, so idSet is their union.
            idSet.getRanges().addAll(range.getServerFilter().getRanges());
        }
        if (extraIds != null) {
            for (int id : extraIds) {
                // Removal touches only idSet, not the per-range filters that findRange searches.
                idSet.remove(id);
            }
        }
    }

    @Override
    public final String getName() {
        return "visibility";
    }

    public final NumberRanges getIdSet() {
        return idSet;
    }

    public final TimeRange findRange(int serverId) {
        TimeRange range = rangeCache.get(serverId);
        if (range != null) {
            return range;
        }
        // Ranges are tried in parse order, so when filters overlap the first match wins.
        for (TimeRange tr : timeRanges) {
            if (tr.getServerFilter().contains(serverId)) {
                rangeCache.put(serverId, tr);
                return tr;
            }
        }
        return null;
    }

    public final List<TimeRange> getTimeRanges() {
        return timeRanges;
    }

    @Override
    public final JsonValue toJson() {
        JsonValue result = new JsonValue(JsonValue.ValueType.object);
        JsonValue trs = new JsonValue(JsonValue.ValueType.array);
        for (TimeRange tr : timeRanges) {
            trs.addChild(tr.toJson());
        }
        result.addChild("timeRanges", trs);
        return result;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
    
    @Override
    public final void updateStats(IContentStats<?, ?> activeMarker, GameStatsView player, int serverId, long renewTime, BooleanPair hasChanged) {
        // Do nothing
    }

    @Override
    public final boolean isActive(GameStatsView gameStats, long now, long lastUpdate, SpecialEvent<?> event, EnumSet<EventFlag> required) {
        // The id searched is gameStats.getLevel(); when no range matches it, the event is
        // inactive.
        TimeRange tr = findRange(gameStats.getLevel());
        if (tr == null)
            return false;

        if (now - lastUpdate > tr.getEndTime())
            return false;

        // Before visibleAfter the event is hidden unless the caller requires UPCOMING. Once
        // visible, it counts as active from its start, or earlier when UNSTARTED is required.
        if (tr.getVisibleAfter() > now && !required.contains(EventFlag.UPCOMING))
            return false;

        return (tr.getStart() <= now || required.contains(EventFlag.UNSTARTED));
    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> clientState) {
        // Do nothing
    }

    /**
     * Equality and hashing use idSet and timeRanges only.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((idSet == null) ? 0 : idSet.hashCode());
        result = prime * result + ((timeRanges == null) ? 0 : timeRanges.hashCode());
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
        VisibilityRule other = (VisibilityRule) obj;
        if (idSet == null) {
            if (other.idSet != null)
                return false;
        } else if (!idSet.equals(other.idSet))
            return false;
        if (timeRanges == null) {
            if (other.timeRanges != null)
                return false;
        } else if (!timeRanges.equals(other.timeRanges))
            return false;
        return true;
    }

    @Override
    public final String format(String formatType, String[] parts, Locale locale, GameStatsView stats, int serverId) {
        switch (formatType) {
            case "duration":
                // Uses the level from stats when stats is present, otherwise the serverId
                // argument, and formats the raw span in milliseconds.
                TimeRange range = findRange((stats != null) ? stats.getLevel() : serverId);
                if (range != null) {
                    return SpecialEventRegistry.getContentSource().formatLong(range.getEndTime() - range.getStart(), locale);
                }
                break;
            case "durationhours":
                range = findRange((stats != null) ? stats.getLevel() : serverId);
                if (range != null) {
                    long duration = range.getEndTime() - range.getStart();
                    // Adds half an hour before the integer division so the result rounds to the
                    // nearest hour, with halves going up. For 90 minutes: 5,400,000 ms plus
                    // 1,800,000 is 7,200,000, and dividing by 3,600,000 gives 2. For 89 minutes
                    // the result is 1.
                    return SpecialEventRegistry.getContentSource().formatFloat((float)((duration + HOUR_MILLIS / 2) / HOUR_MILLIS), locale);
                }
                break;
        }
        // An unknown type, or no matching range, gives null.
        return null;
    }
}
