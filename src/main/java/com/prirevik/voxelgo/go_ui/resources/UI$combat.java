/*
 * Gives combat asset paths two ways: public constants for direct use in code, and a lookup for
 * callers that hold a field name only as text. The lookup turns the text into an enum key through
 * a shared helper and reads a map filled once when the class loads.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$combat {
    /**
     * Each constant must stay equal to the map entry for the field with the same name, because
     * nothing checks that they agree.
     */
    public static final String attack_bar_bg = "base/combat/attack_bar_bg";
    public static final String attack_bar_blue = "base/combat/attack_bar_blue";
    public static final String attack_bar_green = "base/combat/attack_bar_green";
    public static final String attack_bar_red = "base/combat/attack_bar_red";
    public static final String crit_icon = "base/combat/crit_icon";
    public static final String divider_time_control = "base/combat/divider_time_control";
    public static final String icon_threat = "base/combat/icon_threat";
    public static final String time_control_panel = "base/combat/time_control_panel";
    public static final String time_control_panel_left = "base/combat/time_control_panel_left";
    public static final String time_control_panel_left_on = "base/combat/time_control_panel_left_on";
    public static final String time_control_panel_middle = "base/combat/time_control_panel_middle";
    public static final String time_control_panel_middle_disabled = "base/combat/time_control_panel_middle_disabled";
    public static final String time_control_panel_middle_on = "base/combat/time_control_panel_middle_on";
    public static final String time_control_panel_right = "base/combat/time_control_panel_right";
    public static final String time_control_panel_right_disabled = "base/combat/time_control_panel_right_disabled";
    public static final String time_control_panel_right_on = "base/combat/time_control_panel_right_on";
    /**
     * Filled completely in its constructor during class initialisation, before get can run.
     */
    private static final EnumMap<UI$combat$fields, String> map = new UI$combat$1(UI$combat$fields.class);

    /**
     * As the class is final, protected here only allows callers in this package; for example
     * get("crit_icon") returns base/combat/crit_icon.
     */
    protected static String get(final String name) {
        final UI$combat$fields e = AdNetwork.tryValueOf(UI$combat$fields.class, name, null);
        if (e != null) {
            return UI$combat.map.get(e);
        }
        // A name with no matching field falls back to an empty string rather than null.
        return "";
    }
}
