/*
 * On a change event, calls buy on the panel's model with the special event captured at
 * construction; the listener keeps no other state.
 */
package com.prirevik.voxelgo.go_ui.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.specialevent.SpecialEvent;

final class PreviewChangeListener extends ChangeListener {
   private EventPanel panel;
   private SpecialEvent event;

   PreviewChangeListener(EventPanel panel, SpecialEvent event) {
      this.event = event;
      this.panel = panel;
   }

   @Override
   public final void changed(ChangeEvent changeEvent, Actor actor) {
      this.panel.model.buy(this.event);
   }
}
