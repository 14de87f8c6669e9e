/*
 * Switches the event chest dialog back to its description view; the flag must be set before
 * rebuild reads it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ShowRewardsListener extends VisibleClickListener {
   private EventChestDialog dialog;

   ShowRewardsListener(EventChestDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.dialog.showRewards = true;
      this.dialog.rebuild();
   }
}
