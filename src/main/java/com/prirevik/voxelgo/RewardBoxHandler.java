/*
 * Listener for RewardBox that passes the message to the client's handle method and then calls
 * fireEvent with the message's runtime class.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.RewardBox;

final class RewardBoxHandler implements MessageListener {
   private GameClient client;

   RewardBoxHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      RewardBox rewardBox = (RewardBox)message;
      this.client.handle(rewardBox);
      this.client.fireEvent(rewardBox.getClass());
   }
}
