/*
 * Pairs six prestige item icon path constants with a map from UI$prestige_item_icons$fields to the
 * same paths, so get can answer a key given as text.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$prestige_item_icons {
    public static final String wings_angel = "base/prestige_item_icons/wings_angel";
    public static final String wings_bat = "base/prestige_item_icons/wings_bat";
    public static final String wings_monarchbutterfly = "base/prestige_item_icons/wings_monarchbutterfly";
    public static final String wings_parrot = "base/prestige_item_icons/wings_parrot";
    public static final String wings_puppyretriever = "base/prestige_item_icons/wings_puppyretriever";
    public static final String wings_rainbowbutterfly = "base/prestige_item_icons/wings_rainbowbutterfly";

    /**
     * Built once during static initialisation; after that only get reads it.
     */
    private static final EnumMap<UI$prestige_item_icons$fields, String> map = new UI$prestige_item_icons$1(UI$prestige_item_icons$fields.class);

    /**
     * Returns "" when tryValueOf hands back its null default; otherwise the path for the resolved
     * constant, such as "base/prestige_item_icons/wings_bat" for wings_bat.
     */
    protected static String get(String key) {
        UI$prestige_item_icons$fields field = AdNetwork.tryValueOf(UI$prestige_item_icons$fields.class, key, null);
        return field != null ? map.get(field) : "";
    }
}
