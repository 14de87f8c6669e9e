/*
 * Supplies narrator frame and panel paths both as public constants and by name. get resolves the
 * name to a UI$narrators$fields constant via AdNetwork.tryValueOf and reads the path from a
 * NarratorMap built when the class is initialised.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$narrators {
    public static final String narrator_antihero_frame =  "base/narrators/narrator_antihero_frame";
    public static final String narrator_dragon_lady_frame =  "base/narrators/narrator_dragon_lady_frame";
    public static final String narrator_dumbledore_frame =  "base/narrators/narrator_dumbledore_frame";
    public static final String narrator_header_panel =  "base/narrators/narrator_header_panel";
    public static final String narrator_header_panel_b =  "base/narrators/narrator_header_panel_b";
    public static final String narrator_house_frame =  "base/narrators/narrator_house_frame";
    public static final String narrator_icon_paladin_frame =  "base/narrators/narrator_icon_paladin_frame";
    public static final String narrator_mother_nature_frame =  "base/narrators/narrator_mother_nature_frame";
    public static final String narrator_none =  "base/narrators/narrator_none";
    public static final String narrator_text_panel =  "base/narrators/narrator_text_panel";
    public static final String narrator_unknown_entity_frame =  "base/narrators/narrator_unknown_entity_frame";

    /**
     * The map is private and only get reads it, so its 11 entries stay as NarratorMap put them.
     */
    private static final EnumMap<UI$narrators$fields, String> map = new NarratorMap(UI$narrators$fields.class);

    /**
     * Returns, e.g., "base/narrators/narrator_none" for a key resolved to narrator_none, and the
     * empty string when the key resolves to nothing.
     */
    protected static String get(String key) {
        UI$narrators$fields enumKey = AdNetwork.tryValueOf(UI$narrators$fields.class, key, null);

        if (enumKey != null) {
            return map.get(enumKey);
        }
        return "";
    }
}
