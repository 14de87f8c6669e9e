/*
 * Closes the gift dialog when cancel is clicked, with no server request; the buy path closes
 * through its callback instead.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class GiftChestCloseListener extends VisibleClickListener {
   private GiftChestDialog owner;

   GiftChestCloseListener(GiftChestDialog yourDialog) {
      this.owner = yourDialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.owner.close();
   }
}
