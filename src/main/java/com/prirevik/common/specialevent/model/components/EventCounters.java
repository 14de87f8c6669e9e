/*
 * Tracks per-event progress as named integer counters keyed by string, plus the set of G constants
 * marked completed. Both start empty and are returned live, so callers update them in place. A
 * counter never set reads as null from get.
 */
package com.prirevik.common.specialevent.model.components;

import com.prirevik.common.specialevent.game.EventMarker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventCounters<G extends Enum<G>> extends EventComponent {

    private Map<String, Integer> counters = new HashMap<>();
    private Set<G> completed = new HashSet<>();

    public EventCounters(EventMarker event) {
        super(event);
    }

    public final Map<String, Integer> getCounters() {
        return counters;
    }

    public final Set<G> getCompleted() {
        return completed;
    }
}
