/*
 * Resolves a tournament key string to an asset path: get converts the string to a
 * UI$tournament$fields constant through AdNetwork.tryValueOf, then reads the static EnumMap built
 * by UI$tournament$1.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$tournament {
   private static final EnumMap<UI$tournament$fields, String> map = new UI$tournament$1(UI$tournament$fields.class);
   public static final String Currency_Coin_Royal_Tournament = "base/tournament/Currency_Coin_Royal_Tournament";
   public static final String Tournament_stamina = "base/tournament/Tournament_stamina";
   public static final String divider_horiz_yellow = "base/tournament/divider_horiz_yellow";

   protected static String get(String key) {
      UI$tournament$fields field = (UI$tournament$fields)AdNetwork.tryValueOf(UI$tournament$fields.class, key, null);
      // When tryValueOf yields null, the result is an empty string, while a matched constant with
      // no entry in the map yields null.
      return field != null ? map.get(field) : "";
   }
}
