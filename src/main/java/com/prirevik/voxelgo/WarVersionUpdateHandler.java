package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.WarVersionUpdate;

/**
 * Listener for WarVersionUpdate messages; stores the new war version and notifies the client of
 * the change.
 */
final class WarVersionUpdateHandler implements MessageListener {
   private GameClient client;

   WarVersionUpdateHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarVersionUpdate update = (WarVersionUpdate)message;
      int previousVersion = this.client.warVersion;
      // The field is set before the refresh so the views read the new value.
      this.client.warVersion = update.warVersion;
      this.client.refreshView();
   }
}
