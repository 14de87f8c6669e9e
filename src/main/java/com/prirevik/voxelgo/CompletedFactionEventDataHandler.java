/*
 * Listener for CompletedFactionEventData that first passes the message to the client's handle
 * method and then calls fireEvent with the message's runtime class, in that order.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;

final class CompletedFactionEventDataHandler implements MessageListener {
   private GameClient client;

   CompletedFactionEventDataHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      CompletedFactionEventData eventData = (CompletedFactionEventData)message;
      this.client.handle(eventData);
      this.client.fireEvent(eventData.getClass());
   }
}
