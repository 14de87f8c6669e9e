/*
 * Exposes the five alchemist image paths both as public constants and through get, which looks a
 * name up in a static EnumMap and returns the matching path.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_epic_alchemist {

   public static final String blue_crystal_large = "external_epic_alchemist/external_epic_alchemist/blue_crystal_large";
   public static final String crystal_shatterd = "external_epic_alchemist/external_epic_alchemist/crystal_shatterd";
   public static final String epic_alchemist_portrait = "external_epic_alchemist/external_epic_alchemist/epic_alchemist_portrait";
   public static final String purple_crystal_large = "external_epic_alchemist/external_epic_alchemist/purple_crystal_large";
   public static final String red_crystal_big = "external_epic_alchemist/external_epic_alchemist/red_crystal_big";
   /**
    * Built once at class initialisation and holds the same literals as the constants above, so a
    * path changed in one place must be changed in the other.
    */
   private static final EnumMap<UI$external_epic_alchemist$fields, String> map = new UI$external_epic_alchemist$1(UI$external_epic_alchemist$fields.class);


   /**
    * Protected on a final class, so it is reachable only from this package. An unknown name yields
    * an empty string rather than null.
    */
   protected static String get(String campaignEffects) {
      UI$external_epic_alchemist$fields field = (UI$external_epic_alchemist$fields)AdNetwork.tryValueOf(UI$external_epic_alchemist$fields.class, campaignEffects, null);
      return field != null?(String)map.get(field):"";
   }
}
