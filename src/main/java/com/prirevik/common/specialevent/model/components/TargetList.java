/*
 * Holds the list of SpecialEvent targets tied to one event. The ArrayList starts empty, and
 * getTargets returns it live, so additions go straight into the component.
 */
package com.prirevik.common.specialevent.model.components;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.EventMarker;

import java.util.ArrayList;
import java.util.List;

public class TargetList extends EventComponent {

    private List<SpecialEvent<?>> targets = new ArrayList<>();

    public TargetList(EventMarker event) {
        super(event);
    }

    public final List<SpecialEvent<?>> getTargets() {
        return targets;
    }
}
