/*
 * Name-to-path lookup over BannersFields, which has no constants, so the map is always empty and
 * get can only return an empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$banners {
   private static final EnumMap<BannersFields, String> map = new BannersMap(BannersFields.class);

   protected static String get(String name) {
      BannersFields field = (BannersFields)AdNetwork.tryValueOf(BannersFields.class, name, null);
      return field != null?map.get(field):"";
   }
}
