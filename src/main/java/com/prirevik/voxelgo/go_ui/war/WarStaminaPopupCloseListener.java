/*
 * Closes its WarStaminaPopup on click and does nothing else.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarStaminaPopupCloseListener extends VisibleClickListener {
   private WarStaminaPopup popup;

   WarStaminaPopupCloseListener(WarStaminaPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Closing is the only action; no stamina is spent here.
      this.popup.close();
   }
}
