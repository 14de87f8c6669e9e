/*
 * Dialog callback that closes the application, whatever int result the dialog passes in.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ExitGameListener implements IntCallback {
   private GameClient client;

   ExitGameListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void accept(int result) {
      Gdx.app.exit();
   }
}
