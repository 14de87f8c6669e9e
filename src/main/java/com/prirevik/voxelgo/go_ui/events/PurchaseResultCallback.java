/*
 * Handles the server's answer to a diamond bundle purchase. On success it marks UiResources.ON as
 * seen in the user's inventory and refreshes the panel's model; a failed result changes nothing.
 */
package com.prirevik.voxelgo.go_ui.events;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class PurchaseResultCallback implements GameCallback {
   private PurchaseChangeListener listener;

   PurchaseResultCallback(PurchaseChangeListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      if(success) {
         SupportUtils.game.getUser().getInventory().markSeen(UiResources.ON);
         this.listener.panel.model.refresh();
      }
   }
}
