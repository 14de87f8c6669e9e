/*
 * Gives the three challenge background image paths both as public constants and through get. get
 * maps a name string to a UI$external_challenges$fields key and returns that key's path from a
 * private EnumMap, or an empty string when tryValueOf yields null.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_challenges {
   public static final String bg_finesse = "external_challenges/external_challenges/bg_finesse";
   public static final String bg_focus = "external_challenges/external_challenges/bg_focus";
   public static final String bg_fury = "external_challenges/external_challenges/bg_fury";
   /**
    * These literals repeat the constants above and must be edited together. All three enum keys
    * are put, so once a key is found, map.get never returns null; for bg_fury it yields
    * external_challenges/external_challenges/bg_fury.
    */
   private static final EnumMap<UI$external_challenges$fields, String> map = new EnumMap<UI$external_challenges$fields, String>(UI$external_challenges$fields.class) {
      {
         put(UI$external_challenges$fields.bg_finesse, "external_challenges/external_challenges/bg_finesse");
         put(UI$external_challenges$fields.bg_focus, "external_challenges/external_challenges/bg_focus");
         put(UI$external_challenges$fields.bg_fury, "external_challenges/external_challenges/bg_fury");
      }
   };

   protected static String get(String name) {
      UI$external_challenges$fields field = (UI$external_challenges$fields)AdNetwork.tryValueOf(UI$external_challenges$fields.class, name, null);
      return field != null?map.get(field):"";
   }
}
