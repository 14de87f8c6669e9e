/*
 * Click handler for the Close button in the permitted layout of WarStaminaDialog. It closes the
 * owning dialog without sending any server request.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarStaminaCloseListener extends VisibleClickListener {
   private WarStaminaDialog owner;

   WarStaminaCloseListener(WarStaminaDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.owner.close();
   }
}
