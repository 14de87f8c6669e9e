/*
 * Stores a wars-in-tier response under its tier in client.tierWars, then passes it to handle and
 * fires the event. The stored copy is in place before anything reacts to the event.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.WarsInTierResponse;

final class WarsInTierListener implements MessageListener {
   private GameClient client;

   WarsInTierListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarsInTierResponse response = (WarsInTierResponse)message;
      this.client.tierWars.put(response.tier, response);
      this.client.handle(response);
      this.client.fireEvent(WarsInTierResponse.class);
   }
}
