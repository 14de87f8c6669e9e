package com.helpshift;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.EventMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The full set of special events as the server last sent it.
 *
 * @param <T> the enum of event kinds
 */
public class SpecialEventSet<T extends Enum<T> & EventMarker> {
    /** Whether the server marked the set as changed since the previous one. */
    public boolean changed;

    private List<SpecialEvent<T>> events = Collections.emptyList();

    /** The events, in the order the server sent them. */
    public final List<SpecialEvent<T>> getEvents() {
        return this.events;
    }

    /** Replaces the events. */
    public final void setEvents(List<SpecialEvent<T>> newEvents) {
        this.events = newEvents;
    }

    /** Adds one event after the others; the list is copied so readers keep the one they hold. */
    public final void addEvent(SpecialEvent<T> event) {
        List<SpecialEvent<T>> newEvents = new ArrayList<>(this.events);
        newEvents.add(event);
        this.events = newEvents;
    }

    /** Removes the event with this id; true when there was one to remove. */
    public final boolean removeEvent(long id) {
        List<SpecialEvent<T>> newEvents = new ArrayList<>(this.events);
        for (Iterator<SpecialEvent<T>> it = newEvents.iterator(); it.hasNext();) {
            if (it.next().getId() == id) {
                it.remove();
                this.events = newEvents;
                return true;
            }
        }
        return false;
    }
}
