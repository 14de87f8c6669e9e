/*
 * Server reply handler for enabling auto-donate; whatever the outcome, it rebuilds the result
 * dialog reached through the parent callback's dialog field.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.GameCallback;

final class AutoDonateConfirmCallback implements GameCallback {
   private AutoDonateCallback parent;

   AutoDonateConfirmCallback(AutoDonateCallback parent) {
      this.parent = parent;
   }

   @Override
   public final void onResult(boolean success, Object response) {
      this.parent.dialog.rebuildContent();
   }
}
