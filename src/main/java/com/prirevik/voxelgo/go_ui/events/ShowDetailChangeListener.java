/*
 * Turns a change event on its actor into a buy call on the panel's model for the special event
 * captured at construction.
 */
package com.prirevik.voxelgo.go_ui.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.specialevent.SpecialEvent;

final class ShowDetailChangeListener extends ChangeListener {
   private EventPanel panel;
   private SpecialEvent event;

   ShowDetailChangeListener(EventPanel panel, SpecialEvent event) {
      this.panel = panel;
      this.event = event;
   }

   @Override
   public final void changed(ChangeEvent changeEvent, Actor actor) {
      this.panel.model.buy(this.event);
   }
}
