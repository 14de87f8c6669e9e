/*
 * Holds the two events image paths as constants and resolves a name to its path via the static
 * EnumMap, with an empty string for names that match no constant.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_events {

   public static final String timeline_bar_bg = "external_events/external_events/timeline_bar_bg";
   public static final String trophy = "external_events/external_events/trophy";
   private static final EnumMap<UI$external_events$fields, String> map = new UI$external_events$1(UI$external_events$fields.class);


   /**
    * For example, the name trophy returns external_events/external_events/trophy.
    */
   protected static String get(String campaignEffects) {
      UI$external_events$fields field = (UI$external_events$fields)AdNetwork.tryValueOf(UI$external_events$fields.class, campaignEffects, null);
      return field != null?(String)map.get(field):"";
   }
}
