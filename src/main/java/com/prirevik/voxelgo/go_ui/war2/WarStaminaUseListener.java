/*
 * Click handler for the confirm button of WarStaminaDialog. When the chosen amount is above zero,
 * it donates that much war stamina to the user's own id on the dialog's match. It hides the dialog
 * in every case, including when the amount is zero.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class WarStaminaUseListener extends VisibleClickListener {
   private WarStaminaDialog owner;

   WarStaminaUseListener(WarStaminaDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(this.owner.amount > 0) {
         ServerRequests.donateWarStamina(this.owner.unit, SupportUtils.game.getUser().getId(), 0, this.owner.amount, false, null);
      }

      this.owner.hide();
   }
}
