/*
 * Records a faction vote by putting the message's event id under the voting user's id in the
 * client's guild wrapper; it throws NullPointerException if client.guild is still null.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.FactionVoteUpdate;

final class FactionVoteUpdateHandler implements MessageListener {
   private GameClient client;

   FactionVoteUpdateHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      FactionVoteUpdate voteUpdate = (FactionVoteUpdate)message;
      this.client.guild.putEntry(voteUpdate.userID, voteUpdate.eventID);
   }
}
