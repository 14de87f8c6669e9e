/*
 * Holds thirteen asset path strings under base/gear_state and resolves a name to one of them at
 * runtime. Each public constant's value is base/gear_state/ followed by its own name, case
 * included. The map pairs every UI$gear_state$fields constant with that string, and get converts a
 * name to the enum before reading the map.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$gear_state {
    /**
     * These are compile-time constants, so Java copies their values into calling classes; changing
     * a path here takes a recompile of those callers to take effect there.
     */
    public static final String border_highlight = "base/gear_state/border_highlight";

    public static final String border_highlight_red = "base/gear_state/border_highlight_red";

    public static final String gear_unavailable = "base/gear_state/gear_unavailable";

    public static final String item_frame = "base/gear_state/item_frame";

    public static final String item_frame_thick = "base/gear_state/item_frame_thick";

    public static final String item_frame_thin = "base/gear_state/item_frame_thin";

    public static final String item_frament = "base/gear_state/item_frament";

    /**
     * Shares its name with UI$guild_icons.item_guild_icon but points at
     * base/gear_state/item_guild_icon, so callers must choose the class as well as the name.
     */
    public static final String item_guild_icon = "base/gear_state/item_guild_icon";

    public static final String item_scroll = "base/gear_state/item_scroll";

    public static final String item_scroll_scrap = "base/gear_state/item_scroll_scrap";

    public static final String item_skin = "base/gear_state/item_skin";

    public static final String tip_equip_gear = "base/gear_state/tip_equip_gear";

    public static final String vortex_Glow_Soft = "base/gear_state/vortex_Glow_Soft";


    /**
     * Each of the thirteen enum constants has one put, so map.get never yields null for a name
     * that resolved to an enum.
     */
    private static final EnumMap<UI$gear_state$fields, String> map = new EnumMap<UI$gear_state$fields, String>(UI$gear_state$fields.class){{
        put(UI$gear_state$fields.border_highlight, UI$gear_state.border_highlight);
        put(UI$gear_state$fields.border_highlight_red, UI$gear_state.border_highlight_red);
        put(UI$gear_state$fields.gear_unavailable, UI$gear_state.gear_unavailable);
        put(UI$gear_state$fields.item_frame, UI$gear_state.item_frame);
        put(UI$gear_state$fields.item_frame_thick, UI$gear_state.item_frame_thick);
        put(UI$gear_state$fields.item_frame_thin, UI$gear_state.item_frame_thin);
        put(UI$gear_state$fields.item_frament, UI$gear_state.item_frament);
        put(UI$gear_state$fields.item_guild_icon, UI$gear_state.item_guild_icon);
        put(UI$gear_state$fields.item_scroll, UI$gear_state.item_scroll);
        put(UI$gear_state$fields.item_scroll_scrap, UI$gear_state.item_scroll_scrap);
        put(UI$gear_state$fields.item_skin, UI$gear_state.item_skin);
        put(UI$gear_state$fields.tip_equip_gear, UI$gear_state.tip_equip_gear);
        put(UI$gear_state$fields.vortex_Glow_Soft, UI$gear_state.vortex_Glow_Soft);
    }};

    /** Returns the asset path for the given field name, or "" if there is no such field. */
    protected static String get(String field) {
        // E.g. "item_skin" resolves to the constant item_skin and returns
        // base/gear_state/item_skin; a null result returns "" instead.
        UI$gear_state$fields fieldEnum = AdNetwork.tryValueOf(UI$gear_state$fields.class, field, null);
        if (fieldEnum != null) {
            return map.get(fieldEnum);
        } else {
            return "";
        }
    }
};
