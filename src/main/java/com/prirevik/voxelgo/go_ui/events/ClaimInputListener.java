/*
 * Click handler that claims its special event through the panel's model on every click, holding
 * nothing beyond the panel and that event.
 */
package com.prirevik.voxelgo.go_ui.events;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ClaimInputListener extends VisibleClickListener {
   private EventPanel panel;
   private SpecialEvent event;

   ClaimInputListener(EventPanel panel, SpecialEvent event) {
      this.panel = panel;
      this.event = event;
   }

   @Override
   public final void onClick(InputEvent inputEvent) {
      this.panel.model.claim(this.event);
   }
}
