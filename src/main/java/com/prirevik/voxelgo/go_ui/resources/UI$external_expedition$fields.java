/*
 * Lists the 38 keys of the expedition path table, each spelled exactly as the path's last segment.
 * Declaration order sets each constant's ordinal and the EnumMap's iteration order, so reordering
 * the constants changes both.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_expedition$fields {

   campaign_map_bg,
   campaign_map_ch2_bg,
   campaign_map_ch3_bg,
   campaign_map_ch4_bg,
   campaign_map_ch5_bg,
   ch1Node1_glow,
   ch1Node2_glow,
   ch1Node3_glow,
   ch2Node1_glow,
   ch2Node2_glow,
   ch2Node3_glow,
   ch3Node1_glow,
   ch3Node2_glow,
   ch3Node3_glow,
   ch4Node1_glow,
   ch4Node2_glow,
   ch4Node3_glow,
   ch5Node1_glow,
   ch5Node2_glow,
   ch5Node3_glow,
   chest_expedition,
   chest_expedition_open,
   expedition_ch1_node1,
   expedition_ch1_node2,
   expedition_ch1_node3,
   expedition_ch2_node1,
   expedition_ch2_node2,
   expedition_ch2_node3,
   expedition_ch3_node1,
   expedition_ch3_node2,
   expedition_ch3_node3,
   expedition_ch4_node1,
   expedition_ch4_node2,
   expedition_ch4_node3,
   expedition_ch5_node1,
   expedition_ch5_node2,
   expedition_ch5_node3,
   path_full;
}
