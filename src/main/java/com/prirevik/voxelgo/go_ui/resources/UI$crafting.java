/*
 * Exposes three crafting asset paths as constants and through get(String), which maps a name to a
 * UI$crafting$fields constant and reads the path UI$crafting$1 stored for it. For example, a
 * resolved crafting_path returns "base/crafting/crafting_path", equal to its constant. A null from
 * tryValueOf returns the empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$crafting {
    protected static String get(String attr) {
        UI$crafting$fields val = (UI$crafting$fields) AdNetwork.tryValueOf(UI$crafting$fields.class, attr, null);
        return val != null ? map.get(val) : "";
    }
    private static final EnumMap<UI$crafting$fields, String> map = new UI$crafting$1(UI$crafting$fields.class);
    public static final String crafting_arrow = "base/crafting/crafting_arrow";
    public static final String crafting_path = "base/crafting/crafting_path";
    public static final String crafting_path_patch = "base/crafting/crafting_path_patch";
}
