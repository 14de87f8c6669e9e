/*
 * Handles the war-ready dialog's confirm button by running the dialog's callback and then closing
 * the dialog.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarReadyButtonListener extends VisibleClickListener {
   private WarReadyDialog dialog;

   WarReadyButtonListener(WarReadyDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The callback runs before close, so it executes while the dialog is still open.
      this.dialog.callback.onConfirm();
      this.dialog.close();
   }
}
