/*
 * Holds UI$events's lookup table, filled with its single event_double_drops entry.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$events$1 extends EnumMap<UI$events$fields, String> {
    UI$events$1(Class clazz) {
        super(clazz);
        this.put(UI$events$fields.event_double_drops, UI$events.event_double_drops);
    }
}
