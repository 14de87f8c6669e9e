/*
 * Reacts to the server's SuccessResponse after a user load by posting a ReloadScreenRunnable, so
 * the restart runs later on the render thread and not inside onReceive.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;

final class UserLoadedHandler implements MessageListener {

   private LoadUserListener owner;

   UserLoadedHandler(LoadUserListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      Gdx.app.postRunnable(new ReloadScreenRunnable(this));
   }
}
