/*
 * Confirm action for the blacksmith purchase. It hides the screen reached through the tap
 * listener, then sends the unlock request with no reply callback.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmCallback;

final class PurchaseConfirmCallback implements ConfirmCallback {
  private FloorUnlockTapListener owner;
  
  PurchaseConfirmCallback(FloorUnlockTapListener owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onConfirm() {
    this.owner.owner.hide();
    ServerRequests.unlockBlacksmith();
  }
}
