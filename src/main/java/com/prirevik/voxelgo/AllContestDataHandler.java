/*
 * Listener for AllContestData messages that passes the player's object state collection and the
 * received data to MessageConverter.mergeCharacters, so the message itself is not stored anywhere.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.network.messages.AllContestData;

final class AllContestDataHandler implements MessageListener {
   private GameClient client;

   AllContestDataHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      // The cast assumes this listener is registered only for AllContestData; any other message
      // type throws ClassCastException here.
      AllContestData contestData = (AllContestData)message;
      // Merges into the live collection returned by getObjectStates rather than replacing it.
      MessageConverter.mergeCharacters(this.client.player.getObjectStates(), contestData);
   }
}
