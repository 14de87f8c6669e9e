/*
 * Exposes the five postgame tip paths as constants and through get, which resolves a key string to
 * its enum constant and reads the path from the map built by UI$postgame_tips$1.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$postgame_tips {
    public static final String aspect_fury = "base/postgame_tips/aspect_fury";
    public static final String item_manablade = "base/postgame_tips/item_manablade";
    public static final String tip_evolve_heroes = "base/postgame_tips/tip_evolve_heroes";
    public static final String tip_level_up_heroes = "base/postgame_tips/tip_level_up_heroes";
    public static final String tip_upgrade_skills = "base/postgame_tips/tip_upgrade_skills";

    private static final EnumMap<UI$postgame_tips$fields, String> map = new UI$postgame_tips$1(UI$postgame_tips$fields.class);

    /**
     * A null result from tryValueOf gives ""; otherwise the constant's entry is returned, so
     * aspect_fury gives "base/postgame_tips/aspect_fury".
     */
    protected static String get(String key) {
        UI$postgame_tips$fields field = AdNetwork.tryValueOf(UI$postgame_tips$fields.class, key, null);
        return field != null ? map.get(field) : "";
    }
}
