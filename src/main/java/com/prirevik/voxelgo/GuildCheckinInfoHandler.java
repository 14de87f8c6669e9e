/*
 * Listener for GuildCheckinInfo that passes the message to the client's handle method and only
 * afterwards calls fireEvent with the GuildCheckinInfo class literal.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;

final class GuildCheckinInfoHandler implements MessageListener {
   private GameClient client;

   GuildCheckinInfoHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      GuildCheckinInfo checkinInfo = (GuildCheckinInfo)message;
      this.client.handle(checkinInfo);
      this.client.fireEvent(GuildCheckinInfo.class);
   }
}
