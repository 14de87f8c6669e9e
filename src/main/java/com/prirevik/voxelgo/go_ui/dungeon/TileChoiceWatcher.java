/*
 * Confirm-dialog callback. On CONFIRMED it requests the max gear level for the selected gear at
 * the screen's craft level, using the stored EnchantResult and itself as the reply callback.
 * Success refreshes the gear cards; anything else is ignored.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EnchantResult;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

class TileChoiceWatcher implements GameCallback, IntCallback {
  final EpicForgeScreen screen;
  private EnchantResult tile;
  
  TileChoiceWatcher(EpicForgeScreen screen, EnchantResult tile) {
    this.screen = screen;
    this.tile = tile;
  }
  
  @Override
  public final void accept(int result) {
    if (result == ConfirmDialogResult.CONFIRMED) {
      ServerRequests.maxEpicGearLevel(this.screen.selectedGear, this.screen.craftLevel, this.tile, this);
    }
  }
  
  @Override
  public void onResult(boolean success, Object data) {
    if (success) {
      this.screen.refreshGearCards();
    }
  }
}
