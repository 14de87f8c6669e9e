/*
 * Supplies button image paths under base/buttons/ as public constants and through get, which maps
 * a name to a ButtonsFields constant and reads its path from one static ButtonsMap.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$buttons {
   /**
    * Constant variables: reading them alone does not initialize the class, so it does not build
    * the ButtonsMap.
    */
   public static final String button_advance = "base/buttons/button_advance";
   public static final String button_advance_arrow_only = "base/buttons/button_advance_arrow_only";
   public static final String button_advance_battle = "base/buttons/button_advance_battle";
   public static final String button_arrow_double = "base/buttons/button_arrow_double";
   public static final String button_chat_back = "base/buttons/button_chat_back";
   public static final String button_circ_green_off = "base/buttons/button_circ_green_off";
   public static final String button_circ_green_on = "base/buttons/button_circ_green_on";
   public static final String button_circ_red_off = "base/buttons/button_circ_red_off";
   public static final String button_circ_red_on = "base/buttons/button_circ_red_on";
   public static final String button_plus = "base/buttons/button_plus";
   public static final String chat_tab_off = "base/buttons/chat_tab_off";
   public static final String chat_tab_on = "base/buttons/chat_tab_on";
   public static final String event_tab_off = "base/buttons/event_tab_off";
   public static final String event_tab_on = "base/buttons/event_tab_on";
   public static final String glow_vip = "base/buttons/glow_vip";
   private static final EnumMap<ButtonsFields, String> map = new ButtonsMap(ButtonsFields.class);

   /**
    * Protected in a final class, so only code in this package can call it; a null field from the
    * name lookup returns an empty string rather than null.
    */
   protected static String get(String name) {
      ButtonsFields field = (ButtonsFields)AdNetwork.tryValueOf(ButtonsFields.class, name, null);
      return field != null?map.get(field):"";
   }
}
