/*
 * On a change event, calls the overlay's onRefresh and then refreshes the current screen, in that
 * order.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import app.SupportUtils;

final class RefreshListener2 extends ChangeListener {
   private TimedOverlay dialog;
   RefreshListener2(TimedOverlay timedOverlay) {
      super();
      this.dialog = timedOverlay;
   }

   @Override
   public final void changed(ChangeEvent changeEvent, Actor actor) {
      this.dialog.onRefresh();
      SupportUtils.game.getScreenManager().refreshScreen();
   }
}
