/*
 * This click listener does nothing in onClick; it stores an AddActionButtonTask reference but
 * never reads it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NoOpListener extends VisibleClickListener {

   private AddActionButtonTask owner;
   
   NoOpListener(AddActionButtonTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(InputEvent event) {
   }
}
