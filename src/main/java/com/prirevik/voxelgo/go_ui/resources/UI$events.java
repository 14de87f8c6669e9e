/*
 * Exposes the event_double_drops resource path and resolves a name to it in get, using the same
 * tryValueOf-then-map lookup as UI$epic_alchemist.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$events {
    public static final String event_double_drops = "base/events/event_double_drops";
    private static final EnumMap<UI$events$fields, String> map = new UI$events$1(UI$events$fields.class);

    protected static String get(String name) {
        UI$events$fields field = (UI$events$fields) AdNetwork.tryValueOf(UI$events$fields.class, name, null);
        if (field != null) {
            return map.get(field);
        }
        // A null lookup result gives the empty string, not null.
        return "";
    }

}
