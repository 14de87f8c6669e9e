/*
 * Keeps a Double multiplier per mode constant of M for one event. The EnumMap starts empty, and
 * getMultipliers returns it live for filling and lookup.
 */
package com.prirevik.common.specialevent.model.components;

import com.prirevik.common.specialevent.game.EventMarker;

import java.util.EnumMap;
import java.util.Map;

public class EnumMultiplierMap<M extends Enum<M>> extends EventComponent {

    private Map<M, Double> multipliers;

    public EnumMultiplierMap(EventMarker event, Class<M> modes) {
        super(event);
        multipliers = new EnumMap<>(modes);
    }

    public final Map<M, Double> getMultipliers() {
        return multipliers;
    }
}
