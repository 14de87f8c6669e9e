/*
 * Builds the table behind UI$campaign.get, an EnumMap from each CampaignFields constant to
 * base/campaign/ followed by the constant's exact name, case included. The thirty-two puts cover
 * every constant: three runs of seven numbered nodes, then the remaining single images. One
 * instance lives in the static map of UI$campaign.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class CampaignMap extends EnumMap<CampaignFields, String> {
   CampaignMap(Class<CampaignFields> keyType) {
      super(keyType);
      // Node paths are written out literally rather than built from a number; Dwarf_Node3 is put
      // as base/campaign/Dwarf_Node3, so an eighth node needs both a new constant and a new put.
      this.put(CampaignFields.Dwarf_Node1, "base/campaign/Dwarf_Node1");
      this.put(CampaignFields.Dwarf_Node2, "base/campaign/Dwarf_Node2");
      this.put(CampaignFields.Dwarf_Node3, "base/campaign/Dwarf_Node3");
      this.put(CampaignFields.Dwarf_Node4, "base/campaign/Dwarf_Node4");
      this.put(CampaignFields.Dwarf_Node5, "base/campaign/Dwarf_Node5");
      this.put(CampaignFields.Dwarf_Node6, "base/campaign/Dwarf_Node6");
      this.put(CampaignFields.Dwarf_Node7, "base/campaign/Dwarf_Node7");
      this.put(CampaignFields.Elemental_Node1, "base/campaign/Elemental_Node1");
      this.put(CampaignFields.Elemental_Node2, "base/campaign/Elemental_Node2");
      this.put(CampaignFields.Elemental_Node3, "base/campaign/Elemental_Node3");
      this.put(CampaignFields.Elemental_Node4, "base/campaign/Elemental_Node4");
      this.put(CampaignFields.Elemental_Node5, "base/campaign/Elemental_Node5");
      this.put(CampaignFields.Elemental_Node6, "base/campaign/Elemental_Node6");
      this.put(CampaignFields.Elemental_Node7, "base/campaign/Elemental_Node7");
      this.put(CampaignFields.Titan_Node1, "base/campaign/Titan_Node1");
      this.put(CampaignFields.Titan_Node2, "base/campaign/Titan_Node2");
      this.put(CampaignFields.Titan_Node3, "base/campaign/Titan_Node3");
      this.put(CampaignFields.Titan_Node4, "base/campaign/Titan_Node4");
      this.put(CampaignFields.Titan_Node5, "base/campaign/Titan_Node5");
      this.put(CampaignFields.Titan_Node6, "base/campaign/Titan_Node6");
      this.put(CampaignFields.Titan_Node7, "base/campaign/Titan_Node7");
      // Values keep the constant's case, so Titan_Node1 and node_minor_off give
      // base/campaign/Titan_Node1 and base/campaign/node_minor_off.
      this.put(CampaignFields.banner_adventure_log, "base/campaign/banner_adventure_log");
      this.put(CampaignFields.campaign_border, "base/campaign/campaign_border");
      this.put(CampaignFields.node_minor_off, "base/campaign/node_minor_off");
      this.put(CampaignFields.node_minor_off_complete, "base/campaign/node_minor_off_complete");
      this.put(CampaignFields.panel_mode_selector, "base/campaign/panel_mode_selector");
      this.put(CampaignFields.panel_mode_selector_selected_left, "base/campaign/panel_mode_selector_selected_left");
      this.put(CampaignFields.panel_mode_selector_selected_right, "base/campaign/panel_mode_selector_selected_right");
      this.put(CampaignFields.scroll_left, "base/campaign/scroll_left");
      this.put(CampaignFields.scroll_left_on, "base/campaign/scroll_left_on");
      this.put(CampaignFields.scroll_right, "base/campaign/scroll_right");
      // Final entry; with it every constant has a value, so get returns a path for any resolved
      // key.
      this.put(CampaignFields.scroll_right_on, "base/campaign/scroll_right_on");
   }
}
