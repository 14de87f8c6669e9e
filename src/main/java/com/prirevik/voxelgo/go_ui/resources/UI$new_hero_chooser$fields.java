/*
 * The 19 hero chooser keys, spelled exactly as in the paths, including the leading underscores and
 * "mercinary".
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$new_hero_chooser$fields {
    _front1back,
    _front3back,
    _front4back,
    aspect_diagram,
    aspect_finesse,
    aspect_focus,
    aspect_fury,
    header,
    header_tab,
    hero_selected,
    hire_mercinary_highlight,
    icon_control,
    icon_damage,
    icon_support,
    icon_tank,
    threefront2back,
    tooltip_choose_hero,
    tooltip_notch,
    tooltip_notch_long
}
