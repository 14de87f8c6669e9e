package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;

/**
 * Listener for AllFactionEventDataResponse messages; clears stored state for that message type and
 * then hands the response on.
 */
final class HeroRemovedHandler implements MessageListener {
   private GameClient client;

   HeroRemovedHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection2 connection, Message2 message) {
      AllFactionEventDataResponse response = (AllFactionEventDataResponse)message;
      // The clear runs before processMessage, which is the opposite order from most handlers in
      // this package.
      this.client.clearMessageState(AllFactionEventDataResponse.class);
      this.client.processMessage(response);
   }
}
