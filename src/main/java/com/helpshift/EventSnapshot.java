package com.helpshift;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.model.components.ComponentHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A snapshot of the special events that apply at one moment: the events that were added, the
 * shared components their rules registered (one per component class), and the window of time in
 * which the snapshot stays current. Events narrow the window as they are applied: raiseValidFrom moves its
 * start up to a change that already happened, lowerValidUntil moves its end down to the next change.
 *
 * @param <T> the enum of event kinds
 */
public class EventSnapshot<T extends Enum<T> & EventMarker> {
    /** The earliest time at which the snapshot is out of date. */
    private long validUntil = Long.MAX_VALUE;
    /** The latest change already in effect when the snapshot was built. */
    private long validFrom = 0L;
    private final List<SpecialEvent<T>> events = new ArrayList<>();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /** The time at which this snapshot stops being current. */
    public final long getValidUntil() {
        return this.validUntil;
    }

    /** The time of the last change this snapshot already takes in. */
    public final long getValidFrom() {
        return this.validFrom;
    }

    /** Lowers the end of the window to a coming change. */
    public final void lowerValidUntil(long time) {
        if (time < this.validUntil) {
            this.validUntil = time;
        }
    }

    /** Raises the start of the window to a change already in effect. */
    public final void raiseValidFrom(long time) {
        if (time > this.validFrom) {
            this.validFrom = time;
        }
    }

    /** The events in this snapshot, in the order they were added. */
    public final List<SpecialEvent<T>> getEvents() {
        return this.events;
    }

    /** Whether the snapshot is current at the given time. */
    public final boolean isCurrentAt(long when) {
        return when >= this.validFrom && when < this.validUntil;
    }

    /** The component of this class that a rule registered, or null if none did. */
    public final <X> X getComponent(Class<X> type) {
        return type.cast(this.components.get(type));
    }

    /**
     * The component of this class, made by the holder on first use and shared by every rule that
     * asks for the same class afterwards.
     */
    public final <X> X getOrCreateComponent(Class<X> type, ComponentHolder<?> holder) {
        Object component = this.components.get(type);
        if (component == null) {
            component = holder.get();
            this.components.put(type, component);
        }
        return type.cast(component);
    }
}
