/*
 * Names the sixteen combat assets; both the map filler and the string lookup key on these, and
 * this order sets the map's iteration order.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$combat$fields {
    attack_bar_bg, 
    attack_bar_blue, 
    attack_bar_green, 
    attack_bar_red, 
    crit_icon, 
    divider_time_control, 
    icon_threat, 
    time_control_panel, 
    time_control_panel_left, 
    time_control_panel_left_on, 
    time_control_panel_middle, 
    time_control_panel_middle_disabled, 
    time_control_panel_middle_on, 
    time_control_panel_right, 
    time_control_panel_right_disabled, 
    time_control_panel_right_on;
}
