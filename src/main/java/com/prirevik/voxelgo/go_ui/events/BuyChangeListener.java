/*
 * Forwards a scene2d change event, such as a button press, to the panel's model as a markClaimed
 * call for the one special event captured at construction.
 */
package com.prirevik.voxelgo.go_ui.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.specialevent.SpecialEvent;

final class BuyChangeListener extends ChangeListener {
   private EventPanel panel;
   private SpecialEvent event;

   BuyChangeListener(EventPanel panel, SpecialEvent event) {
      this.panel = panel;
      this.event = event;
   }

   @Override
   public final void changed(ChangeEvent changeEvent, Actor actor) {
      this.panel.model.markClaimed(this.event);
   }
}
