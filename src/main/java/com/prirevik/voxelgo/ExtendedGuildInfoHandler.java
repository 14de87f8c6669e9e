/*
 * Listener that casts an incoming message to ExtendedGuildInfo and passes it straight to the
 * client's handle method, keeping nothing itself.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;

final class ExtendedGuildInfoHandler implements MessageListener {
   private GameClient client;

   ExtendedGuildInfoHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      ExtendedGuildInfo guildInfo = (ExtendedGuildInfo)message;
      this.client.handle(guildInfo);
   }
}
