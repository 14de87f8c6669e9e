/*
 * Handles a server-change message by moving the client to another server, first adopting the
 * content location the message carries.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ChangeServerMessage;
import app.SupportUtils;

final class ChangeServerListener implements MessageListener {
   private GameClient client;

   ChangeServerListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      ChangeServerMessage change = (ChangeServerMessage)message;
      // An empty contentLocation keeps the current location; only a non-empty one replaces it, and
      // it is set before switchServer runs.
      if(change != null && !change.contentLocation.isEmpty()) {
         SupportUtils.game.setContentLocation(change.contentLocation);
      }

      this.client.switchServer(change.nextUserId, 1, change);
   }
}
