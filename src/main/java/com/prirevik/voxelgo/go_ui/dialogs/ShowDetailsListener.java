/*
 * Switches the event chest dialog to its bullet-point view; the flag must be set before rebuild
 * reads it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ShowDetailsListener extends VisibleClickListener {
   private EventChestDialog dialog;

   ShowDetailsListener(EventChestDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.dialog.showRewards = false;
      this.dialog.rebuild();
   }
}
