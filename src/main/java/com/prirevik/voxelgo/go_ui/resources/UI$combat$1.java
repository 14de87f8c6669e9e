/*
 * Builds the combat asset map, adding one entry for each of the sixteen combat fields with its
 * path under base/combat/, so the combat lookup can resolve a field to a path.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$combat$1 extends EnumMap<UI$combat$fields, String> {
    UI$combat$1(final Class<UI$combat$fields> clazz) {
        // Passing the key class fixes the key type, and iteration follows the enum's declaration
        // order.
        super(clazz);
        // Each value is the folder prefix plus the field's own name, for example attack_bar_bg
        // maps to base/combat/attack_bar_bg; a field added to the enum without a put here would
        // make its lookup return null.
        this.put(UI$combat$fields.attack_bar_bg, "base/combat/attack_bar_bg");
        this.put(UI$combat$fields.attack_bar_blue, "base/combat/attack_bar_blue");
        this.put(UI$combat$fields.attack_bar_green, "base/combat/attack_bar_green");
        this.put(UI$combat$fields.attack_bar_red, "base/combat/attack_bar_red");
        this.put(UI$combat$fields.crit_icon, "base/combat/crit_icon");
        this.put(UI$combat$fields.divider_time_control, "base/combat/divider_time_control");
        this.put(UI$combat$fields.icon_threat, "base/combat/icon_threat");
        this.put(UI$combat$fields.time_control_panel, "base/combat/time_control_panel");
        // The time control panel has left, middle and right pieces, each with an on state; only
        // middle and right also have a disabled path.
        this.put(UI$combat$fields.time_control_panel_left, "base/combat/time_control_panel_left");
        this.put(UI$combat$fields.time_control_panel_left_on, "base/combat/time_control_panel_left_on");
        this.put(UI$combat$fields.time_control_panel_middle, "base/combat/time_control_panel_middle");
        this.put(UI$combat$fields.time_control_panel_middle_disabled, "base/combat/time_control_panel_middle_disabled");
        this.put(UI$combat$fields.time_control_panel_middle_on, "base/combat/time_control_panel_middle_on");
        this.put(UI$combat$fields.time_control_panel_right, "base/combat/time_control_panel_right");
        this.put(UI$combat$fields.time_control_panel_right_disabled, "base/combat/time_control_panel_right_disabled");
        this.put(UI$combat$fields.time_control_panel_right_on, "base/combat/time_control_panel_right_on");
    }
}
