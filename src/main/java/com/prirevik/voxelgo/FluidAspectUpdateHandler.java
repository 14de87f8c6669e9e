/*
 * Stores the fluid aspect value from a FluidAspectUpdate message in the client's fluidAspect
 * field, replacing the previous value without any other processing or event.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.FluidAspectUpdate;

final class FluidAspectUpdateHandler implements MessageListener {
   private GameClient client;

   FluidAspectUpdateHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      FluidAspectUpdate update = (FluidAspectUpdate)message;
      this.client.fluidAspect = update.fluidAspect;
   }
}
