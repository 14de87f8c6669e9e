/*
 * Records which constants of enum G are enabled for one event. The set starts as an empty EnumSet
 * of clazz, and getEnabledKeys returns it live, so a key is enabled by adding it there.
 */
package com.prirevik.common.specialevent.model.components;

import com.prirevik.common.specialevent.game.EventMarker;

import java.util.EnumSet;
import java.util.Set;

public class EnumKeySet<G extends Enum<G>> extends EventComponent {

    private Set<G> enabledKeys;

    public EnumKeySet(EventMarker event, Class<G> clazz) {
        super(event);
        enabledKeys = EnumSet.noneOf(clazz);
    }

    public final Set<G> getEnabledKeys() {
        return enabledKeys;
    }
}
