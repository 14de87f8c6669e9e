/*
 * Gives the connection_error asset paths both as constants and through get(String), which turns a
 * name into a UI$connection_error$fields constant and reads UI$connection_error$1's map. Each map
 * entry equals the constant field of the same name; for example, connect3 maps to
 * "base/connection_error/connect3" by both routes. A null from tryValueOf yields the empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$connection_error {
    protected static String get(String attr) {
        UI$connection_error$fields val = (UI$connection_error$fields) AdNetwork.tryValueOf(UI$connection_error$fields.class, attr, null);
        return val != null ? map.get(val) : "";
    }
    private static final EnumMap<UI$connection_error$fields, String> map = new UI$connection_error$1(UI$connection_error$fields.class);
    public static final String connect1 = "base/connection_error/connect1";
    public static final String connect2 = "base/connection_error/connect2";
    public static final String connect3 = "base/connection_error/connect3";
    public static final String connect4 = "base/connection_error/connect4";
}
