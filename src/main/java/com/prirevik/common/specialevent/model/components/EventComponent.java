package com.prirevik.common.specialevent.model.components;

import com.prirevik.common.specialevent.game.EventMarker;

/** A simple class that holds data associated with a special event. */
public abstract class EventComponent {

    /**
     * Set once at construction. Each component belongs to exactly one event.
     */
    private final EventMarker event;

    protected EventComponent(EventMarker event) {
        this.event = event;
    }

    public EventMarker getEvent() {
        return event;
    }
}
