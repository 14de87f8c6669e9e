/*
 * Dialog callback that maps the 1-based choice through SwitchMaps.uiOrder: 1 calls switchServer
 * with zero arguments and null, 2 exits through Gdx.app.exit, and any other value does nothing.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class QuitChoiceHandler implements IntCallback {
   private GameClient client;

   QuitChoiceHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void accept(int choice) {
      switch(SwitchMaps.uiOrder[choice - 1]) {
      case 1:
         this.client.switchServer(0L, 0, null);
         return;
      case 2:
         Gdx.app.exit();
         return;
      default:
      }
   }
}
