/*
 * Maps a name string to a stored path string through a static EnumMap keyed by
 * UI$external_epic$fields, returning an empty string when the name yields no constant.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_epic {

   private static final EnumMap<UI$external_epic$fields, String> map = new UI$external_epic$1(UI$external_epic$fields.class);


   protected static String get(String campaignEffects) {
      UI$external_epic$fields field = (UI$external_epic$fields)AdNetwork.tryValueOf(UI$external_epic$fields.class, campaignEffects, null);
      return field != null?(String)map.get(field):"";
   }
}
