/*
 * Re-enables the merchant screen's free button once ItemRefreshListener's three-second delay ends.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ItemRefreshEnabler implements Runnable {
   private ItemRefreshListener listener;

   ItemRefreshEnabler(ItemRefreshListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.screen.freeButton.setDisabled(false);
   }
}
