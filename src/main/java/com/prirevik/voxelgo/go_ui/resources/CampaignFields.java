/*
 * Keys for the thirty-two campaign image paths in CampaignMap; names keep their mixed case, such
 * as Dwarf_Node1 and node_minor_off, and each equals a field name in UI$campaign.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum CampaignFields {
   Dwarf_Node1,
   Dwarf_Node2,
   Dwarf_Node3,
   Dwarf_Node4,
   Dwarf_Node5,
   Dwarf_Node6,
   Dwarf_Node7,
   Elemental_Node1,
   Elemental_Node2,
   Elemental_Node3,
   Elemental_Node4,
   Elemental_Node5,
   Elemental_Node6,
   Elemental_Node7,
   Titan_Node1,
   Titan_Node2,
   Titan_Node3,
   Titan_Node4,
   Titan_Node5,
   Titan_Node6,
   Titan_Node7,
   banner_adventure_log,
   campaign_border,
   node_minor_off,
   node_minor_off_complete,
   panel_mode_selector,
   panel_mode_selector_selected_left,
   panel_mode_selector_selected_right,
   scroll_left,
   scroll_left_on,
   scroll_right,
   scroll_right_on;
}
