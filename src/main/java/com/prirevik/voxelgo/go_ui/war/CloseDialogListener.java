/*
 * Click listener that closes the given war stamina dialog; it ignores the event and holds no other
 * state.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CloseDialogListener extends VisibleClickListener {
   private WarStaminaDialog dialog;

   CloseDialogListener(WarStaminaDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.dialog.close();
   }
}
