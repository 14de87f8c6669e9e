/*
 * Keeps the get pattern of the other UI classes over an always-empty MountainMap. As the key enum
 * has no constants, any value get returns is the empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$mountain {
    private static final EnumMap<UI$mountain$fields, String> map = new MountainMap(UI$mountain$fields.class);

    protected static String get(String key) {
        UI$mountain$fields enumKey = AdNetwork.tryValueOf(UI$mountain$fields.class, key, null);

        if (enumKey != null) {
            return map.get(enumKey);
        }
        return "";
    }
}
