/*
 * Maps tutorial key strings to asset paths: get converts the string to a UI$tutorial$fields
 * constant and reads a two-entry EnumMap that is filled when the class initialises.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$tutorial {
   /**
    * The values equal the public constants below, so get("tutorial_arrow") and the field
    * tutorial_arrow give the same path.
    */
   private static final EnumMap<UI$tutorial$fields, String> map = new EnumMap<UI$tutorial$fields, String>(UI$tutorial$fields.class) {
      {
         this.put(UI$tutorial$fields.tutorial_arrow, "base/tutorial/tutorial_arrow");
         this.put(UI$tutorial$fields.tutorial_chevron, "base/tutorial/tutorial_chevron");
      }
   };
   public static final String tutorial_arrow = "base/tutorial/tutorial_arrow";
   public static final String tutorial_chevron = "base/tutorial/tutorial_chevron";

   protected static String get(String key) {
      UI$tutorial$fields field = (UI$tutorial$fields)AdNetwork.tryValueOf(UI$tutorial$fields.class, key, null);
      // An unmatched key gives an empty string instead of null.
      return field != null ? map.get(field) : "";
   }
}
