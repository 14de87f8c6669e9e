/*
 * Offers get(String) over an enum with no constants and a map with no entries. Since no non-null
 * value can pass the cast to the empty enum, every call that returns normally yields the empty
 * string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$common_skills {
    protected static String get(String attr) {
        UI$common_skills$fields val = (UI$common_skills$fields) AdNetwork.tryValueOf(UI$common_skills$fields.class, attr, null);
        return val != null ? map.get(val) : "";
    }
    private static final EnumMap<UI$common_skills$fields, String> map = new UI$common_skills$1(UI$common_skills$fields.class);
}
