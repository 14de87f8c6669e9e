/*
 * Handles the server's answer to a gift purchase: success fires the purchase listener, and the
 * gift dialog closes either way.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class DirectPurchaseCallback implements GameCallback {
   private DirectPurchaseListener parent;

   DirectPurchaseCallback(DirectPurchaseListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      if (success) {
         // Null event and actor are passed, so the listener must not read them.
         this.parent.onPurchased.changed(null, null);
      }

      this.parent.owner.close();
   }
}
