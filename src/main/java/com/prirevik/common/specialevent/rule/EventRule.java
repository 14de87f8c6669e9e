package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;

import java.util.EnumSet;
import java.util.Locale;

/**
 * An interface for a piece of an event. Interacts with the special event
 * registry framework to register information for the game client and server.
 */
public interface EventRule {

    /**
     * Gets the name that refers to the framework for this event rule.
     */
    String getName();

    /**
     * During parsing, tells the framework what to do with an event when we read
     * json. Also does error checking for the json.
     */
    void parse(SpecialEvent<?> event, JsonValue legacyEventData, JsonValue data);

    /**
     * Tells the framework to register this rule for use by the game.
     */
    void register(SpecialEvent<?> event, EventSnapshot<?> clientState);

    /**
     * Older stats update taking a start and end time; unsupported unless overridden.
     */
    @Deprecated
    default void updateStatsForRange(IContentStats<?, ?> activeMarker, GameStatsView player, int serverId, long start, long end) {
        // Reached only through the default updateStats, if a rule overrides neither method.
        throw new UnsupportedOperationException();
    }

    /**
     * Notifies the rule to update its game stats. By default delegates to the
     * older range update with the renew time as both start and end.
     */
    default void updateStats(IContentStats<?, ?> activeMarker, GameStatsView player, int serverId, long renewTime, BooleanPair hasChanged) {
        // Passes renewTime as both start and end, and ignores hasChanged.
        updateStatsForRange(activeMarker, player, serverId, renewTime, renewTime);
    }

    /**
     * Tells the rule set whether or not an event embodying this rule should be active
     * at the current time.
     */
    boolean isActive(GameStatsView player, long now, long lastFullCheck, SpecialEvent<?> event, EnumSet<EventFlag> required);

    /**
     * Gets a representation of the rule as json.
     * 
     * @return The Json.
     */
    JsonValue toJson();

    /**
     * Formats a rule descriptor.
     * @param formatType The format string.
     * @param locale The locale to use for formatting.
     * @param stats Current game stats - may be null.
     * @param serverId A server id of interest, used when stats is null.
     */
    String format(String formatType, String[] parts, Locale locale, GameStatsView stats, int serverId);
}
