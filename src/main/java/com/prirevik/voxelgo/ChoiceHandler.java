/*
 * Dialog callback that maps the 1-based choice through SwitchMaps.uiOrder; only a mapped value of
 * 1 acts, opening the platform's game update page with a null argument.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ChoiceHandler implements IntCallback {
   private GameClient client;

   ChoiceHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void accept(int choice) {
      switch(SwitchMaps.uiOrder[choice - 1]) {
      case 1:
         this.client.platform.openUpdateGame(null);
         default:
      }
   }
}
