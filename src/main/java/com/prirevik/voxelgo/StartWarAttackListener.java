/*
 * Forwards a start-war-attack response to the client's handle, then fires an event keyed by the
 * response class. handle therefore runs before anything reacting to the event.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;

final class StartWarAttackListener implements MessageListener {
   private GameClient client;

   StartWarAttackListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      StartWarAttackResponse response = (StartWarAttackResponse)message;
      this.client.handle(response);
      this.client.fireEvent(StartWarAttackResponse.class);
   }
}
