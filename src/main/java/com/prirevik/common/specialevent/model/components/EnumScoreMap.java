/*
 * Keeps a Double score per mode constant of M for one event. The EnumMap starts empty, and
 * getScores returns it live, so callers write scores straight into it.
 */
package com.prirevik.common.specialevent.model.components;

import com.prirevik.common.specialevent.game.EventMarker;

import java.util.EnumMap;
import java.util.Map;

public class EnumScoreMap<M extends Enum<M>> extends EventComponent {

    private Map<M, Double> scores;

    public EnumScoreMap(EventMarker event, Class<M> modes) {
        super(event);
        scores = new EnumMap<>(modes);
    }

    public final Map<M, Double> getScores() {
        return scores;
    }
}
