/*
 * Populates the expedition lookup table used by UI$external_expedition.get. It is a single EnumMap
 * subclass whose constructor inserts 38 entries, one for every UI$external_expedition$fields
 * constant. Each value is external_expedition/external_expedition/ followed by the constant's
 * exact name, so the strings agree with the public constants in UI$external_expedition. EnumMap
 * iterates in enum declaration order whatever the insertion order.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * UI$external_expedition creates one instance of this class for its static map field.
 */
final class UI$external_expedition$1 extends EnumMap<UI$external_expedition$fields, String> {

   /**
    * lastTick must be the key enum class. EnumMap's constructor throws NullPointerException on
    * null, and the puts below need a map that accepts UI$external_expedition$fields keys.
    */
   UI$external_expedition$1(Class lastTick) {
      super(lastTick);
      // The first background has no ch tag in its name, while ch2 to ch5 each carry one, so
      // campaign_map_ch1_bg is not a constant and has no entry here.
      this.put(UI$external_expedition$fields.campaign_map_bg, "external_expedition/external_expedition/campaign_map_bg");
      this.put(UI$external_expedition$fields.campaign_map_ch2_bg, "external_expedition/external_expedition/campaign_map_ch2_bg");
      this.put(UI$external_expedition$fields.campaign_map_ch3_bg, "external_expedition/external_expedition/campaign_map_ch3_bg");
      this.put(UI$external_expedition$fields.campaign_map_ch4_bg, "external_expedition/external_expedition/campaign_map_ch4_bg");
      this.put(UI$external_expedition$fields.campaign_map_ch5_bg, "external_expedition/external_expedition/campaign_map_ch5_bg");
      // These are fifteen glow entries, ch1 to ch5 times Node1 to Node3. For example,
      // ch4Node2_glow maps to external_expedition/external_expedition/ch4Node2_glow.
      this.put(UI$external_expedition$fields.ch1Node1_glow, "external_expedition/external_expedition/ch1Node1_glow");
      this.put(UI$external_expedition$fields.ch1Node2_glow, "external_expedition/external_expedition/ch1Node2_glow");
      this.put(UI$external_expedition$fields.ch1Node3_glow, "external_expedition/external_expedition/ch1Node3_glow");
      this.put(UI$external_expedition$fields.ch2Node1_glow, "external_expedition/external_expedition/ch2Node1_glow");
      this.put(UI$external_expedition$fields.ch2Node2_glow, "external_expedition/external_expedition/ch2Node2_glow");
      this.put(UI$external_expedition$fields.ch2Node3_glow, "external_expedition/external_expedition/ch2Node3_glow");
      this.put(UI$external_expedition$fields.ch3Node1_glow, "external_expedition/external_expedition/ch3Node1_glow");
      this.put(UI$external_expedition$fields.ch3Node2_glow, "external_expedition/external_expedition/ch3Node2_glow");
      this.put(UI$external_expedition$fields.ch3Node3_glow, "external_expedition/external_expedition/ch3Node3_glow");
      this.put(UI$external_expedition$fields.ch4Node1_glow, "external_expedition/external_expedition/ch4Node1_glow");
      this.put(UI$external_expedition$fields.ch4Node2_glow, "external_expedition/external_expedition/ch4Node2_glow");
      this.put(UI$external_expedition$fields.ch4Node3_glow, "external_expedition/external_expedition/ch4Node3_glow");
      this.put(UI$external_expedition$fields.ch5Node1_glow, "external_expedition/external_expedition/ch5Node1_glow");
      this.put(UI$external_expedition$fields.ch5Node2_glow, "external_expedition/external_expedition/ch5Node2_glow");
      this.put(UI$external_expedition$fields.ch5Node3_glow, "external_expedition/external_expedition/ch5Node3_glow");
      // The closed and open chest paths are separate keys that differ only by the _open suffix.
      this.put(UI$external_expedition$fields.chest_expedition, "external_expedition/external_expedition/chest_expedition");
      this.put(UI$external_expedition$fields.chest_expedition_open, "external_expedition/external_expedition/chest_expedition_open");
      // Another fifteen entries follow the expedition_chN_nodeM pattern. Their names use a
      // lower-case node and underscores, unlike the chNNodeM_glow keys above, so neither set can
      // be derived from the other by adding a suffix.
      this.put(UI$external_expedition$fields.expedition_ch1_node1, "external_expedition/external_expedition/expedition_ch1_node1");
      this.put(UI$external_expedition$fields.expedition_ch1_node2, "external_expedition/external_expedition/expedition_ch1_node2");
      this.put(UI$external_expedition$fields.expedition_ch1_node3, "external_expedition/external_expedition/expedition_ch1_node3");
      this.put(UI$external_expedition$fields.expedition_ch2_node1, "external_expedition/external_expedition/expedition_ch2_node1");
      this.put(UI$external_expedition$fields.expedition_ch2_node2, "external_expedition/external_expedition/expedition_ch2_node2");
      this.put(UI$external_expedition$fields.expedition_ch2_node3, "external_expedition/external_expedition/expedition_ch2_node3");
      this.put(UI$external_expedition$fields.expedition_ch3_node1, "external_expedition/external_expedition/expedition_ch3_node1");
      this.put(UI$external_expedition$fields.expedition_ch3_node2, "external_expedition/external_expedition/expedition_ch3_node2");
      this.put(UI$external_expedition$fields.expedition_ch3_node3, "external_expedition/external_expedition/expedition_ch3_node3");
      this.put(UI$external_expedition$fields.expedition_ch4_node1, "external_expedition/external_expedition/expedition_ch4_node1");
      this.put(UI$external_expedition$fields.expedition_ch4_node2, "external_expedition/external_expedition/expedition_ch4_node2");
      this.put(UI$external_expedition$fields.expedition_ch4_node3, "external_expedition/external_expedition/expedition_ch4_node3");
      this.put(UI$external_expedition$fields.expedition_ch5_node1, "external_expedition/external_expedition/expedition_ch5_node1");
      this.put(UI$external_expedition$fields.expedition_ch5_node2, "external_expedition/external_expedition/expedition_ch5_node2");
      this.put(UI$external_expedition$fields.expedition_ch5_node3, "external_expedition/external_expedition/expedition_ch5_node3");
      // This is the last of the 38 entries. Adding a constant to the fields enum without a put
      // here would make get return null for that name instead of a path.
      this.put(UI$external_expedition$fields.path_full, "external_expedition/external_expedition/path_full");
   }
}
