/*
 * Click handler that marks its captured special event claimed on the panel's model, but only when
 * its own index matches the selected index.
 */
package com.prirevik.voxelgo.go_ui.events;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class BuyIfMatchClickListener extends VisibleClickListener {
   private EventPanel panel;
   private int index;
   private int selectedIndex;
   private SpecialEvent event;

   BuyIfMatchClickListener(EventPanel panel, int index, int selectedIndex, SpecialEvent event) {
      this.panel = panel;
      this.index = index;
      this.selectedIndex = selectedIndex;
      this.event = event;
   }

   @Override
   public final void onClick(InputEvent inputEvent) {
      // Both indexes are fixed when the listener is built, so index 2 with selectedIndex 2 acts on
      // every click, while 1 against 2 never does.
      if(this.index == this.selectedIndex) {
         this.panel.model.markClaimed(this.event);
      }
   }
}
