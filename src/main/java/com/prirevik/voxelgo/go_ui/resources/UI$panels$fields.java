/*
 * The 21 panel keys that PanelMap maps, each to "base/panels/" followed by the key's own name,
 * e.g. panel_fade to "base/panels/panel_fade".
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$panels$fields {
    background,
    background_gradient_texture,
    bg,
    long_tap,
    notch,
    panel_bg,
    panel_chat_check_in,
    panel_chat_dark,
    panel_chat_dark_thread,
    panel_chat_light,
    panel_chat_light_thread,
    panel_chat_opaque_thread,
    panel_checkbox,
    panel_chest_item,
    panel_error,
    panel_fade,
    panel_header,
    panel_sale,
    panel_shadow,
    panel_sub,
    panel_thick
}
