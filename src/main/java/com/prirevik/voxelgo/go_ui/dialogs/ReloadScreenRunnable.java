/*
 * Restarts the game client with restart(false) after a user load succeeds. UserLoadedHandler posts
 * it so it runs on the render thread.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameClient;
import app.SupportUtils;

final class ReloadScreenRunnable implements Runnable {
   private UserLoadedHandler owner;
   
   

   ReloadScreenRunnable(UserLoadedHandler owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      GameClient game = SupportUtils.game;
      game.restart(false);
   }
}
