/*
 * The 11 narrator keys. NarratorMap and UI$narrators use exactly these names as the final segment
 * of each path.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$narrators$fields {
    narrator_antihero_frame,
    narrator_dragon_lady_frame,
    narrator_dumbledore_frame,
    narrator_header_panel,
    narrator_header_panel_b,
    narrator_house_frame,
    narrator_icon_paladin_frame,
    narrator_mother_nature_frame,
    narrator_none,
    narrator_text_panel,
    narrator_unknown_entity_frame
}
