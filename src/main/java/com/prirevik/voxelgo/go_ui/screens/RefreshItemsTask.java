/*
 * Queued task that rebuilds the give-items list for the search text captured when it was created.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class RefreshItemsTask implements Runnable {
   private DebugGiveItemsScreen owner;
   private String search;

   RefreshItemsTask(DebugGiveItemsScreen owner, String search) {
      this.owner = owner;
      this.search = search;
   }

   @Override
   public final void run() {
      this.owner.refreshItems(this.search);
   }
}
