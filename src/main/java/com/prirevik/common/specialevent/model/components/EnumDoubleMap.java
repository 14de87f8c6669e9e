/*
 * Holds a Double weight per constant of enum C for one event. The EnumMap is built from clazz and
 * starts empty, and getWeights returns it live for callers to fill and read.
 */
package com.prirevik.common.specialevent.model.components;

import com.prirevik.common.specialevent.game.EventMarker;

import java.util.EnumMap;
import java.util.Map;

public class EnumDoubleMap<C extends Enum<C>> extends EventComponent {

    private final Map<C, Double> weights;

    public EnumDoubleMap(EventMarker event, Class<C> clazz) {
        super(event);
        weights = new EnumMap<>(clazz);
    }

    public final Map<C, Double> getWeights() {
        return weights;
    }
}
