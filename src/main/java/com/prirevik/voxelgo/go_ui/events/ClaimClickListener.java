/*
 * On each click, passes the captured special event to the claim method of the panel's model; the
 * listener holds only the panel and the event.
 */
package com.prirevik.voxelgo.go_ui.events;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ClaimClickListener extends VisibleClickListener {
   private EventPanel panel;
   private SpecialEvent event;

   ClaimClickListener(EventPanel panel, SpecialEvent event) {
      this.panel = panel;
      this.event = event;
   }

   @Override
   public final void onClick(InputEvent inputEvent) {
      this.panel.model.claim(this.event);
   }
}
