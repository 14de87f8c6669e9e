/*
 * Gives callers the expedition image paths in two ways: 38 public string constants for direct use,
 * and get. get turns a name string into its path by finding the matching
 * UI$external_expedition$fields constant and reading the static EnumMap filled by
 * UI$external_expedition$1. Both sources hold identical literals, one per constant, so a path
 * edited in one must be edited in the other to keep them agreeing. Names that match no constant
 * give an empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_expedition {

   /**
    * Of these backgrounds, the first has no ch tag and the next four carry ch2 to ch5.
    */
   public static final String campaign_map_bg = "external_expedition/external_expedition/campaign_map_bg";
   public static final String campaign_map_ch2_bg = "external_expedition/external_expedition/campaign_map_ch2_bg";
   public static final String campaign_map_ch3_bg = "external_expedition/external_expedition/campaign_map_ch3_bg";
   public static final String campaign_map_ch4_bg = "external_expedition/external_expedition/campaign_map_ch4_bg";
   public static final String campaign_map_ch5_bg = "external_expedition/external_expedition/campaign_map_ch5_bg";
   /**
    * These are glow variants for each of the fifteen ch/node pairs, three per ch group.
    */
   public static final String ch1Node1_glow = "external_expedition/external_expedition/ch1Node1_glow";
   public static final String ch1Node2_glow = "external_expedition/external_expedition/ch1Node2_glow";
   public static final String ch1Node3_glow = "external_expedition/external_expedition/ch1Node3_glow";
   public static final String ch2Node1_glow = "external_expedition/external_expedition/ch2Node1_glow";
   public static final String ch2Node2_glow = "external_expedition/external_expedition/ch2Node2_glow";
   public static final String ch2Node3_glow = "external_expedition/external_expedition/ch2Node3_glow";
   public static final String ch3Node1_glow = "external_expedition/external_expedition/ch3Node1_glow";
   public static final String ch3Node2_glow = "external_expedition/external_expedition/ch3Node2_glow";
   public static final String ch3Node3_glow = "external_expedition/external_expedition/ch3Node3_glow";
   public static final String ch4Node1_glow = "external_expedition/external_expedition/ch4Node1_glow";
   public static final String ch4Node2_glow = "external_expedition/external_expedition/ch4Node2_glow";
   public static final String ch4Node3_glow = "external_expedition/external_expedition/ch4Node3_glow";
   public static final String ch5Node1_glow = "external_expedition/external_expedition/ch5Node1_glow";
   public static final String ch5Node2_glow = "external_expedition/external_expedition/ch5Node2_glow";
   public static final String ch5Node3_glow = "external_expedition/external_expedition/ch5Node3_glow";
   /**
    * The chest path pair; chest_expedition_open is a key of its own, not a suffix added at run
    * time.
    */
   public static final String chest_expedition = "external_expedition/external_expedition/chest_expedition";
   public static final String chest_expedition_open = "external_expedition/external_expedition/chest_expedition_open";
   /**
    * Node paths use the expedition_chN_nodeM spelling, again three per ch group from ch1 to ch5.
    */
   public static final String expedition_ch1_node1 = "external_expedition/external_expedition/expedition_ch1_node1";
   public static final String expedition_ch1_node2 = "external_expedition/external_expedition/expedition_ch1_node2";
   public static final String expedition_ch1_node3 = "external_expedition/external_expedition/expedition_ch1_node3";
   public static final String expedition_ch2_node1 = "external_expedition/external_expedition/expedition_ch2_node1";
   public static final String expedition_ch2_node2 = "external_expedition/external_expedition/expedition_ch2_node2";
   public static final String expedition_ch2_node3 = "external_expedition/external_expedition/expedition_ch2_node3";
   public static final String expedition_ch3_node1 = "external_expedition/external_expedition/expedition_ch3_node1";
   public static final String expedition_ch3_node2 = "external_expedition/external_expedition/expedition_ch3_node2";
   public static final String expedition_ch3_node3 = "external_expedition/external_expedition/expedition_ch3_node3";
   public static final String expedition_ch4_node1 = "external_expedition/external_expedition/expedition_ch4_node1";
   public static final String expedition_ch4_node2 = "external_expedition/external_expedition/expedition_ch4_node2";
   public static final String expedition_ch4_node3 = "external_expedition/external_expedition/expedition_ch4_node3";
   public static final String expedition_ch5_node1 = "external_expedition/external_expedition/expedition_ch5_node1";
   public static final String expedition_ch5_node2 = "external_expedition/external_expedition/expedition_ch5_node2";
   public static final String expedition_ch5_node3 = "external_expedition/external_expedition/expedition_ch5_node3";
   public static final String path_full = "external_expedition/external_expedition/path_full";
   /**
    * Created once during class initialisation, before get can run, so every lookup sees all 38
    * entries. The same EnumMap instance is shared by all callers.
    */
   private static final EnumMap<UI$external_expedition$fields, String> map = new UI$external_expedition$1(UI$external_expedition$fields.class);


   /**
    * Reachable within this package, since a protected member of a final class has no subclass to
    * reach. For example, passing path_full returns
    * external_expedition/external_expedition/path_full.
    */
   protected static String get(String campaignEffects) {
      // AdNetwork.tryValueOf receives the enum class, the caller's name and null as its third
      // argument.
      UI$external_expedition$fields field = (UI$external_expedition$fields)AdNetwork.tryValueOf(UI$external_expedition$fields.class, campaignEffects, null);
      // Returns an empty string rather than null when no constant matched. Every expedition
      // constant has an entry, so a matched name always yields a path.
      return field != null?(String)map.get(field):"";
   }
}
