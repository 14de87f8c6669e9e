/*
 * Click handler for the Done button in the no-permission layout of WarStaminaDialog. A click
 * closes the owning dialog and sends no server request.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarCloseListener extends VisibleClickListener {
   private WarStaminaDialog owner;

   WarCloseListener(WarStaminaDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.owner.close();
   }
}
