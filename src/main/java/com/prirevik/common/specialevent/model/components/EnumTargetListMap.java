/*
 * Maps each constant of C to a list of SpecialEvent targets for one event. The EnumMap starts with
 * no lists, so a key's list must be put before it is used. getTargetsByPhase returns the map live.
 */
package com.prirevik.common.specialevent.model.components;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.EventMarker;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class EnumTargetListMap<C extends Enum<C>> extends EventComponent {

    private Map<C, List<SpecialEvent<?>>> targetsByPhase;

    public EnumTargetListMap(EventMarker event, Class<C> clazz) {
        super(event);
        targetsByPhase = new EnumMap<>(clazz);
    }

    public final Map<C, List<SpecialEvent<?>>> getTargetsByPhase() {
        return targetsByPhase;
    }
}
