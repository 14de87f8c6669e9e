/*
 * Holds the asset paths for the panels group, each under "base/panels/", both as public string
 * constants and in an enum-keyed map that a string key can be resolved through. The get method
 * turns the key text into a UI$panels$fields constant with AdNetwork.tryValueOf and then reads the
 * path from the map. Callers can therefore reach a path by name at run time as well as by constant
 * at compile time.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$panels {
    /**
     * Public static final String fields with literal values are compile-time constants that Java
     * copies into the calling classes, so a changed path only reaches callers after they are
     * recompiled.
     */
    public static final String background = "base/panels/background";
    public static final String background_gradient_texture = "base/panels/background_gradient_texture";
    public static final String bg = "base/panels/bg";
    public static final String long_tap = "base/panels/long_tap";
    public static final String notch = "base/panels/notch";
    public static final String panel_bg = "base/panels/panel_bg";
    public static final String panel_chat_check_in = "base/panels/panel_chat_check_in";
    public static final String panel_chat_dark = "base/panels/panel_chat_dark";
    public static final String panel_chat_dark_thread = "base/panels/panel_chat_dark_thread";
    public static final String panel_chat_light = "base/panels/panel_chat_light";
    public static final String panel_chat_light_thread = "base/panels/panel_chat_light_thread";
    public static final String panel_chat_opaque_thread = "base/panels/panel_chat_opaque_thread";
    public static final String panel_checkbox = "base/panels/panel_checkbox";
    public static final String panel_chest_item = "base/panels/panel_chest_item";
    public static final String panel_error = "base/panels/panel_error";
    public static final String panel_fade = "base/panels/panel_fade";
    public static final String panel_header = "base/panels/panel_header";
    public static final String panel_sale = "base/panels/panel_sale";
    public static final String panel_shadow = "base/panels/panel_shadow";
    public static final String panel_sub = "base/panels/panel_sub";
    public static final String panel_thick = "base/panels/panel_thick";

    /**
     * Built once when the class loads. Its entries are filled by PanelMap, so keys added here
     * also need a matching put there.
     */
    private static final EnumMap<UI$panels$fields, String> map = new PanelMap(UI$panels$fields.class);

    /**
     * When tryValueOf returns its null default, get returns "" without reading the map; otherwise
     * it returns whatever PanelMap stored for that constant.
     */
    protected static String get(String key) {
        UI$panels$fields field = AdNetwork.tryValueOf(UI$panels$fields.class, key, null);
        return field != null ? map.get(field) : "";
    }
}
