/*
 * Holds the list of SpecialEvent entries tied to one event. It starts empty, and getEntries
 * returns the same mutable ArrayList for callers to fill.
 */
package com.prirevik.common.specialevent.model.components;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.EventMarker;

import java.util.ArrayList;
import java.util.List;

public class TargetHolder extends EventComponent {

    private List<SpecialEvent<?>> entries = new ArrayList<>();

    public TargetHolder(EventMarker event) {
        super(event);
    }

    public final List<SpecialEvent<?>> getEntries() {
        return entries;
    }
}
