/*
 * Offers main screen asset paths as constants and by name through get. get turns the name into a
 * UI$mainscreen$fields constant and reads the path from MainscreenMap.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$mainscreen {
    public static final String RoyalTournament =  "base/mainscreen/RoyalTournament";
    public static final String arena =  "base/mainscreen/arena";
    public static final String black_market =  "base/mainscreen/black_market";
    public static final String challenges =  "base/mainscreen/challenges";
    public static final String expedition =  "base/mainscreen/expedition";
    public static final String guild_shop =  "base/mainscreen/guild_shop";
    public static final String label =  "base/mainscreen/label";
    public static final String mountain =  "base/mainscreen/mountain";
    public static final String peddler =  "base/mainscreen/peddler";

    private static final EnumMap<UI$mainscreen$fields, String> map = new MainscreenMap(UI$mainscreen$fields.class);

    /**
     * All nine constants are in the map, so a key resolved to arena gives "base/mainscreen/arena",
     * and a key that does not resolve gives the empty string.
     */
    protected static String get(String key) {
        UI$mainscreen$fields enumKey = AdNetwork.tryValueOf(UI$mainscreen$fields.class, key, null);

        if (enumKey != null) {
            return map.get(enumKey);
        }
        return "";
    }
}
