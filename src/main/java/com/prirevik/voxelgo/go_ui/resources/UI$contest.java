/*
 * Provides the contest asset path as a constant and through get(String). The lookup goes through
 * the enum and UI$contest$1's map, whose one entry holds the same string as weekly_quest_icon, and
 * a null from tryValueOf gives the empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$contest {
    protected static String get(String attr) {
        UI$contest$fields val = (UI$contest$fields) AdNetwork.tryValueOf(UI$contest$fields.class, attr, null);
        return val != null ? map.get(val) : "";
    }
    private static final EnumMap<UI$contest$fields, String> map = new UI$contest$1(UI$contest$fields.class);
    public static final String weekly_quest_icon = "base/contest/weekly_quest_icon";
}
