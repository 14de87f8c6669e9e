package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;

/**
 * Listener for AllFactionEventDataResponse messages; clears stored state for that message type and
 * then hands the response on.
 */
final class AllFactionEventDataResponseHandler implements MessageListener {
   private GameClient client;

   AllFactionEventDataResponseHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      AllFactionEventDataResponse response = (AllFactionEventDataResponse)message;
      // The clear runs before handle, which is the opposite order from most handlers in
      // this package.
      this.client.fireEvent(AllFactionEventDataResponse.class);
      this.client.handle(response);
   }
}
