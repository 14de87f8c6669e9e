/*
 * Offers six race icon paths both as constants and through get, which returns "" when
 * AdNetwork.tryValueOf yields null. Otherwise it reads the path UI$race$1 stored for the resolved
 * constant, such as "base/race/race_titan" for race_titan.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$race {
    public static final String race_beast = "base/race/race_beast";
    public static final String race_dwarf = "base/race/race_dwarf";
    public static final String race_elemental = "base/race/race_elemental";
    public static final String race_elf = "base/race/race_elf";
    public static final String race_human = "base/race/race_human";
    public static final String race_titan = "base/race/race_titan";

    private static final EnumMap<UI$race$fields, String> map = new UI$race$1(UI$race$fields.class);

    protected static String get(String key) {
        UI$race$fields field = AdNetwork.tryValueOf(UI$race$fields.class, key, null);
        return field != null ? map.get(field) : "";
    }
}
