/*
 * Offers get(String) over an enum with no constants and an empty map. Any call that returns
 * normally therefore yields the empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$crypt {
    protected static String get(String attr) {
        UI$crypt$fields val = (UI$crypt$fields) AdNetwork.tryValueOf(UI$crypt$fields.class, attr, null);
        return val != null ? map.get(val) : "";
    }
    private static final EnumMap<UI$crypt$fields, String> map = new UI$crypt$1(UI$crypt$fields.class);
}
