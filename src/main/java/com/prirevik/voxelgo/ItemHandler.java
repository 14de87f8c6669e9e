package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ContestRankings;

/**
 * Listener for ContestRankings; passes the message to the client without clearing any stored
 * state.
 */
final class ItemHandler implements MessageListener {
   private GameClient client;

   ItemHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection2 connection, Message2 message) {
      ContestRankings rankings = (ContestRankings)message;
      this.client.processMessage(rankings);
   }
}
