package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Holds the texture paths for campaign UI art as public constants, plus a name-based lookup
 * through an EnumMap built by UI$campaign$1. Every path shares the "base/campaign/" prefix
 * followed by the constant's own name, so a new constant should keep that pattern.
 */
public final class UI$campaign {
    public static final String Dwarf_Node1 = "base/campaign/Dwarf_Node1";
    public static final String Dwarf_Node2 = "base/campaign/Dwarf_Node2";
    public static final String Dwarf_Node3 = "base/campaign/Dwarf_Node3";
    public static final String Dwarf_Node4 = "base/campaign/Dwarf_Node4";
    public static final String Dwarf_Node5 = "base/campaign/Dwarf_Node5";
    public static final String Dwarf_Node6 = "base/campaign/Dwarf_Node6";
    public static final String Dwarf_Node7 = "base/campaign/Dwarf_Node7";
    public static final String Elemental_Node1 = "base/campaign/Elemental_Node1";
    public static final String Elemental_Node2 = "base/campaign/Elemental_Node2";
    public static final String Elemental_Node3 = "base/campaign/Elemental_Node3";
    public static final String Elemental_Node4 = "base/campaign/Elemental_Node4";
    public static final String Elemental_Node5 = "base/campaign/Elemental_Node5";
    public static final String Elemental_Node6 = "base/campaign/Elemental_Node6";
    public static final String Elemental_Node7 = "base/campaign/Elemental_Node7";
    public static final String Titan_Node1 = "base/campaign/Titan_Node1";
    public static final String Titan_Node2 = "base/campaign/Titan_Node2";
    public static final String Titan_Node3 = "base/campaign/Titan_Node3";
    public static final String Titan_Node4 = "base/campaign/Titan_Node4";
    public static final String Titan_Node5 = "base/campaign/Titan_Node5";
    public static final String Titan_Node6 = "base/campaign/Titan_Node6";
    public static final String Titan_Node7 = "base/campaign/Titan_Node7";
    public static final String banner_adventure_log = "base/campaign/banner_adventure_log";
    public static final String campaign_border = "base/campaign/campaign_border";
    public static final String node_minor_off = "base/campaign/node_minor_off";
    public static final String node_minor_off_complete = "base/campaign/node_minor_off_complete";
    public static final String panel_mode_selector = "base/campaign/panel_mode_selector";
    public static final String panel_mode_selector_selected_left = "base/campaign/panel_mode_selector_selected_left";
    public static final String panel_mode_selector_selected_right = "base/campaign/panel_mode_selector_selected_right";
    public static final String scroll_left = "base/campaign/scroll_left";
    public static final String scroll_left_on = "base/campaign/scroll_left_on";
    public static final String scroll_right = "base/campaign/scroll_right";
    public static final String scroll_right_on = "base/campaign/scroll_right_on";
    /**
     * Built once when the class initializes. It is private, so callers can reach its contents only
     * through get(name).
     */
    private static final EnumMap<UI$campaign$fields, String> map = new UI$campaign$1(UI$campaign$fields.class);

    /**
     * Resolves a name to its path through the enum map. A name that yields no enum constant
     * returns an empty string rather than null, so callers can't tell an unknown name from an
     * empty path.
     */
    protected static String get(final String name) {
        final UI$campaign$fields e = AdNetwork.tryValueOf(UI$campaign$fields.class, name, null);
        // The null check is needed because null is passed as the fallback. Without it, map.get
        // would be called with a null key, and an EnumMap rejects that.
        if (e != null) {
            return UI$campaign.map.get(e);
        }
        return "";
    }
}
