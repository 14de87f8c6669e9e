/*
 * Opens the avatar chooser on a tap, but not when the touch moved outside the tap square during
 * the press. The dragged flag is cleared on each touchDown and set in touchDragged.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class DragAwareTapListener extends VisibleClickListener {
   private AccountScreen screen;
   private boolean dragged;

   DragAwareTapListener(AccountScreen screen) {
      super();
      this.dragged = false;
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(!this.dragged) {
         app.SupportUtils.game.getScreenManager().showScreen(new AvatarChooserScreen());
      }

   }

   @Override
   public final void touchDragged(InputEvent event, float x, float y, int pointer) {
      if(!this.inTapSquare(x, y)) {
         this.dragged = true;
      }

      // The parent still receives every drag event, whether or not a drag was already noted.
      super.touchDragged(event, x, y, pointer);
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Cleared on each new press, so a drag from an earlier touch cannot block this tap.
      this.dragged = false;
      return super.touchDown(event, x, y, pointer, button);
   }
}
