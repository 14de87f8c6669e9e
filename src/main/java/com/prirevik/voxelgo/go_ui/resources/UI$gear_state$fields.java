/*
 * Package-private enum listing the thirteen names UI$gear_state.get can resolve; each has exactly
 * one matching put there.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$gear_state$fields {
    border_highlight,
    border_highlight_red,
    gear_unavailable,
    item_frame,
    item_frame_thick,
    item_frame_thin,
    item_frament,
    item_guild_icon,
    item_scroll,
    item_scroll_scrap,
    item_skin,
    tip_equip_gear,
    vortex_Glow_Soft,
}
