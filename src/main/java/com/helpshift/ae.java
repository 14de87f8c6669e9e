package com.helpshift;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.EventMarker;

import java.util.Collections;
import java.util.List;

/**
 * The full set of special events as the server last sent it.
 *
 * @param <T> the enum of event kinds
 */
public class ae<T extends Enum<T> & EventMarker> {
    /** Whether the server marked the set as changed since the previous one. */
    public boolean a;

    private List<SpecialEvent<T>> events = Collections.emptyList();

    /** The events, in the order the server sent them. */
    public final List<SpecialEvent<T>> a() {
        return this.events;
    }

    /** Replaces the events. */
    public final void a(List<SpecialEvent<T>> newEvents) {
        this.events = newEvents;
    }
}
