package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ChangeServerMessage;

/**
 * Moves the client to another server, switching the content location first when one is given.
 */
final class ServerNoticeListener implements MessageListener {
   private GameClient client;

   ServerNoticeListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection2 connection, Message2 message) {
      ChangeServerMessage change = (ChangeServerMessage)message;
      // The null check does not cover the switchServer call below, which still reads change; an
      // empty location leaves the content location as it was.
      if(change != null && !change.contentLocation.isEmpty()) {
         GameApp.SupportUtils.game.setContentLocation(change.contentLocation);
      }

      this.client.switchServer(change.nextUserId, 1, change);
   }
}
