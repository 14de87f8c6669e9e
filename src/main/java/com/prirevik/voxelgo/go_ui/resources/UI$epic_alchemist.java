/*
 * Holds the epic_alchemist resource paths as public constants, each "base/epic_alchemist/"
 * followed by its own name, and resolves a name string to its path. get first turns the name into
 * a UI$epic_alchemist$fields constant through AdNetwork.tryValueOf, then reads the map that
 * UI$epic_alchemist$1 fills.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$epic_alchemist {
    public static final String blue_100 = "base/epic_alchemist/blue_100";
    public static final String blue_25 = "base/epic_alchemist/blue_25";
    public static final String blue_50 = "base/epic_alchemist/blue_50";
    public static final String blue_75 = "base/epic_alchemist/blue_75";
    public static final String empty_crystal_big = "base/epic_alchemist/empty_crystal_big";
    public static final String purple_100 = "base/epic_alchemist/purple_100";
    public static final String purple_25 = "base/epic_alchemist/purple_25";
    public static final String purple_50 = "base/epic_alchemist/purple_50";
    public static final String purple_75 = "base/epic_alchemist/purple_75";
    public static final String red_100 = "base/epic_alchemist/red_100";
    public static final String red_25 = "base/epic_alchemist/red_25";
    public static final String red_50 = "base/epic_alchemist/red_50";
    public static final String red_75 = "base/epic_alchemist/red_75";
    /**
     * The string fields are compile-time constants, so they already hold their values when this
     * map copies them during class initialization.
     */
    private static final EnumMap<UI$epic_alchemist$fields, String> map = new UI$epic_alchemist$1(UI$epic_alchemist$fields.class);

    protected static String get(String name) {
        UI$epic_alchemist$fields field = (UI$epic_alchemist$fields) AdNetwork.tryValueOf(UI$epic_alchemist$fields.class, name, null);
        if (field != null) {
            // Every constant has an entry, so a name that resolves to red_50 returns
            // "base/epic_alchemist/red_50".
            return map.get(field);
        }
        // A null lookup result gives the empty string, so get never returns null.
        return "";
    }

}
