/*
 * Provides the two expedition resource paths as constants and resolves a name string to one of
 * them through the map that UI$expedition$1 fills.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$expedition {
    public static final String node_glow = "base/expedition/node_glow";
    public static final String token_expedition = "base/expedition/token_expedition";
    private static final EnumMap<UI$expedition$fields, String> map = new UI$expedition$1(UI$expedition$fields.class);

    protected static String get(String name) {
        UI$expedition$fields field = (UI$expedition$fields) AdNetwork.tryValueOf(UI$expedition$fields.class, name, null);
        if (field != null) {
            // For example, a name that resolves to token_expedition returns
            // "base/expedition/token_expedition".
            return map.get(field);
        }
        // Returns the empty string, not null, when the lookup yields null.
        return "";
    }

}
