/*
 * Listener for PortalLordsProcessingStart that passes the message to the client's handle method
 * and afterwards calls fireEvent with the message's runtime class, keeping that order.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.PortalLordsProcessingStart;

final class PortalLordsProcessingStartHandler implements MessageListener {
   private GameClient client;

   PortalLordsProcessingStartHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      PortalLordsProcessingStart processingStart = (PortalLordsProcessingStart)message;
      this.client.handle(processingStart);
      this.client.fireEvent(processingStart.getClass());
   }
}
