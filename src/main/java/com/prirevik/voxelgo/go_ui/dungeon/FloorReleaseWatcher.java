/*
 * Confirm-dialog callback. On CONFIRMED it asks the server to forge the screen's selected gear and
 * passes itself as the reply callback. A successful reply refreshes the gear cards; failures and
 * other dialog results do nothing.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

class FloorReleaseWatcher implements GameCallback, IntCallback {
  final EpicForgeScreen screen;
  
  FloorReleaseWatcher(EpicForgeScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public final void accept(int result) {
    if (result == ConfirmDialogResult.CONFIRMED) {
      ServerRequests.forgeEpicItem(this.screen.selectedGear, this);
    }
  }
  
  @Override
  public void onResult(boolean success, Object data) {
    if (success) {
      this.screen.refreshGearCards();
    }
  }
}
