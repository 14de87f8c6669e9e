/*
 * Offers the two mountain asset paths as constants and through get. get resolves a key name to its
 * enum constant and reads the shared map, returning the empty string when nothing matched.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_mountain {
   public static final String cave = "external_mountain/external_mountain/cave";
   public static final String top = "external_mountain/external_mountain/top";
   private static final EnumMap<UI$external_mountain$fields, String> map = new UI$external_mountain$1(UI$external_mountain$fields.class);

   protected static String get(String name) {
      UI$external_mountain$fields pos = (UI$external_mountain$fields)AdNetwork.tryValueOf(UI$external_mountain$fields.class, name, null);
      return pos != null ? map.get(pos) : "";
   }
}
