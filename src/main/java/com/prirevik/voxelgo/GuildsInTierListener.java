package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildsInTierResponse;

/**
 * Handles the guilds-in-tier response; it forwards the message to
 * listeners and then clears the pending request.
 */
final class GuildsInTierListener implements MessageListener {
   private GameClient client;

   GuildsInTierListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      GuildsInTierResponse response = (GuildsInTierResponse)message;
      this.client.handle(response);
      // Completion is keyed by response class, so only one outstanding request of this type is
      // tracked.
      this.client.fireEvent(GuildsInTierResponse.class);
   }
}
