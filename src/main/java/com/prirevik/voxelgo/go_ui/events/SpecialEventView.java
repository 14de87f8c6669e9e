/*
 * Contract for a view that acts on single special events typed by EventType, plus a parameterless
 * refresh.
 */
package com.prirevik.voxelgo.go_ui.events;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.specialevent.EventType;

public interface SpecialEventView {
   void claim(SpecialEvent<EventType> event);

   void buy(SpecialEvent<EventType> event);

   void markClaimed(SpecialEvent<EventType> event);

   void refresh();
}
