/*
 * Gives challenge asset paths as compile-time constants and through a by-name lookup that turns a
 * field name into an enum key and then reads a prebuilt map.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$challenges {
    public static final String challenges_icon = "base/challenges/challenges_icon";
    public static final String icon_finesse = "base/challenges/icon_finesse";
    public static final String icon_focus = "base/challenges/icon_focus";
    public static final String icon_fury = "base/challenges/icon_fury";
    /**
     * Built once at class load; its entries must be kept equal to the constants above by hand.
     */
    private static final EnumMap<UI$challenges$fields, String> map = new UI$challenges$1(UI$challenges$fields.class);

    protected static String get(final String name) {
        final UI$challenges$fields e = AdNetwork.tryValueOf(UI$challenges$fields.class, name, null);
        if (e != null) {
            return UI$challenges.map.get(e);
        }
        // A name that yields no enum key gets an empty string instead of null.
        return "";
    }
}
