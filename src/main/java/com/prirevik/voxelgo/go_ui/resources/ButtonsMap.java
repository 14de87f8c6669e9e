/*
 * Fills an EnumMap with the fifteen button paths read by UI$buttons.get, each formed as
 * base/buttons/ followed by the ButtonsFields constant's name.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class ButtonsMap extends EnumMap<ButtonsFields, String> {
   /**
    * Constructed once, into the static map of UI$buttons; every ButtonsFields constant is put
    * exactly once, so map.get never returns null for a non-null key.
    */
   ButtonsMap(Class<ButtonsFields> keyType) {
      super(keyType);
      this.put(ButtonsFields.button_advance, "base/buttons/button_advance");
      this.put(ButtonsFields.button_advance_arrow_only, "base/buttons/button_advance_arrow_only");
      this.put(ButtonsFields.button_advance_battle, "base/buttons/button_advance_battle");
      this.put(ButtonsFields.button_arrow_double, "base/buttons/button_arrow_double");
      this.put(ButtonsFields.button_chat_back, "base/buttons/button_chat_back");
      // On and off states are separate keys; button_circ_green_off and button_circ_green_on map to
      // two distinct paths, and nothing here derives one from the other.
      this.put(ButtonsFields.button_circ_green_off, "base/buttons/button_circ_green_off");
      this.put(ButtonsFields.button_circ_green_on, "base/buttons/button_circ_green_on");
      this.put(ButtonsFields.button_circ_red_off, "base/buttons/button_circ_red_off");
      this.put(ButtonsFields.button_circ_red_on, "base/buttons/button_circ_red_on");
      this.put(ButtonsFields.button_plus, "base/buttons/button_plus");
      this.put(ButtonsFields.chat_tab_off, "base/buttons/chat_tab_off");
      this.put(ButtonsFields.chat_tab_on, "base/buttons/chat_tab_on");
      this.put(ButtonsFields.event_tab_off, "base/buttons/event_tab_off");
      this.put(ButtonsFields.event_tab_on, "base/buttons/event_tab_on");
      this.put(ButtonsFields.glow_vip, "base/buttons/glow_vip");
   }
}
