/*
 * Refreshes the owning listener's campaign map screen when the elite reset VIP upsell window is
 * closed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class EliteResetCallback implements DialogCallback {
   private EliteResetClickListener owner;

   EliteResetCallback(EliteResetClickListener owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onComplete() {
      this.owner.screen.refresh();
   }
}
