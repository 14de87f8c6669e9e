/*
 * Builds the lookup table for UI$narrators, mapping each of the 11 UI$narrators$fields constants
 * to "base/narrators/" followed by that constant's name. That string is also the value of the
 * same-named public constant in UI$narrators.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class NarratorMap extends EnumMap<UI$narrators$fields, String> {
    NarratorMap(Class clazz) {
        super(clazz);
        put(UI$narrators$fields.narrator_antihero_frame,  "base/narrators/narrator_antihero_frame");
        put(UI$narrators$fields.narrator_dragon_lady_frame,  "base/narrators/narrator_dragon_lady_frame");
        put(UI$narrators$fields.narrator_dumbledore_frame,  "base/narrators/narrator_dumbledore_frame");
        put(UI$narrators$fields.narrator_header_panel,  "base/narrators/narrator_header_panel");
        put(UI$narrators$fields.narrator_header_panel_b,  "base/narrators/narrator_header_panel_b");
        put(UI$narrators$fields.narrator_house_frame,  "base/narrators/narrator_house_frame");
        put(UI$narrators$fields.narrator_icon_paladin_frame,  "base/narrators/narrator_icon_paladin_frame");
        put(UI$narrators$fields.narrator_mother_nature_frame,  "base/narrators/narrator_mother_nature_frame");
        // narrator_none is an ordinary entry with its own path, not an absent key, so looking it
        // up returns that path rather than null.
        put(UI$narrators$fields.narrator_none,  "base/narrators/narrator_none");
        put(UI$narrators$fields.narrator_text_panel,  "base/narrators/narrator_text_panel");
        put(UI$narrators$fields.narrator_unknown_entity_frame,  "base/narrators/narrator_unknown_entity_frame");
    }
}
