/*
 * Receives the server's UserSaveData reply to a save request and posts a SaveUserRunnable to the
 * render thread to write it out. The username, captured when the request was made, is
 * package-visible so that runnable can build the file path.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.UserSaveData;

final class UserReceivedHandler implements MessageListener {
   
   private SaveUserListener owner;
   final String username;

   UserReceivedHandler(SaveUserListener owner, String username) {
      this.owner = owner;
      this.username = username;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      final UserSaveData data = (UserSaveData)message;
      Gdx.app.postRunnable(new SaveUserRunnable(this, data));
   }
}
