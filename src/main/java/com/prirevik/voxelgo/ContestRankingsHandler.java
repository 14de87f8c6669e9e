/*
 * Listener that casts an incoming message to ContestRankings and passes it on to the client's
 * handle method; it keeps no state and does no other work.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ContestRankings;

final class ContestRankingsHandler implements MessageListener {
   private GameClient client;

   ContestRankingsHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      ContestRankings rankings = (ContestRankings)message;
      this.client.handle(rankings);
   }
}
