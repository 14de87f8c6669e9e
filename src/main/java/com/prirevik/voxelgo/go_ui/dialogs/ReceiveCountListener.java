/*
 * Hides the gifting screen when the ten-count reward stack reports a change; rebuild attaches a
 * new instance to that stack on each pass.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ReceiveCountListener extends ChangeListener {
   private GiftingScreen screen;

   ReceiveCountListener(GiftingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.hide();
   }
}
