/*
 * Fills the events path table with its two entries, timeline_bar_bg and trophy, each mapped to
 * external_events/external_events/ followed by the constant name.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$external_events$1 extends EnumMap<UI$external_events$fields, String> {

   UI$external_events$1(Class lastTick) {
      super(lastTick);
      this.put(UI$external_events$fields.timeline_bar_bg, "external_events/external_events/timeline_bar_bg");
      this.put(UI$external_events$fields.trophy, "external_events/external_events/trophy");
   }
}
