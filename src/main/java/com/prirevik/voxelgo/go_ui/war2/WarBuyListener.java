/*
 * Click handler for the buy button in the no-permission layout of WarStaminaDialog. It sends a war
 * stamina request of 1 for the DEFAULT slot on the dialog's match, then hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

final class WarBuyListener extends VisibleClickListener {
   private WarStaminaDialog owner;

   WarBuyListener(WarStaminaDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      ServerRequests.requestWarStamina(this.owner.unit, WarLineupSlot.DEFAULT, 1);
      this.owner.hide();
   }
}
