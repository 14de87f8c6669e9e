/*
 * Name-to-path lookup over AspectFields, which has no constants, so the map is always empty and
 * get can only return an empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$aspect {
   private static final EnumMap<AspectFields, String> map = new AspectMap(AspectFields.class);

   protected static String get(String name) {
      AspectFields field = (AspectFields)AdNetwork.tryValueOf(AspectFields.class, name, null);
      return field != null?map.get(field):"";
   }
}
