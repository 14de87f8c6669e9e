/*
 * Listener that casts an incoming message to GuildContestRankings and passes it to the client's
 * handle method without keeping any state of its own.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildContestRankings;

final class GuildContestRankingsHandler implements MessageListener {
   private GameClient client;

   GuildContestRankingsHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      GuildContestRankings rankings = (GuildContestRankings)message;
      this.client.handle(rankings);
   }
}
