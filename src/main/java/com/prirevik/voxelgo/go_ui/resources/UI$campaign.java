/*
 * Holds campaign image paths under base/campaign/ as thirty-two public constants and resolves them
 * by name through get. get turns the name into a CampaignFields constant through
 * AdNetwork.tryValueOf, then reads CampaignMap, whose values repeat these constants; an unresolved
 * name gives an empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$campaign {
   /**
    * Numbered node paths are spelled out one per node, seven each for the Dwarf, Elemental and
    * Titan groups, as literals rather than built from an index.
    */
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
   /**
    * The remaining constants are single images with no numbered series; each still needs a
    * matching CampaignFields constant and CampaignMap put for get to find it.
    */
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
    * Initialized once with the class; it is private and read only by get.
    */
   private static final EnumMap<CampaignFields, String> map = new CampaignMap(CampaignFields.class);

   /**
    * Example: get("Titan_Node4") resolves to CampaignFields.Titan_Node4 and returns
    * base/campaign/Titan_Node4; a null lookup result returns an empty string.
    */
   protected static String get(String name) {
      CampaignFields field = (CampaignFields)AdNetwork.tryValueOf(CampaignFields.class, name, null);
      return field != null?map.get(field):"";
   }
}
