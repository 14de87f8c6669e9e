/*
 * Copies the test group list from an incoming ABTestGroups message onto the player's UserExtra,
 * overwriting the stored value; any message that is not an ABTestGroups throws ClassCastException
 * at the cast.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ABTestGroups;

final class ABTestGroupsHandler implements MessageListener {
   private GameClient client;

   ABTestGroupsHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      ABTestGroups groups = (ABTestGroups)message;
      this.client.player.getUserExtra().testGroups = groups.testGroups;
   }
}
