/*
 * Applies a GuildInfluenceDiff: the message's influence value is written to the client's guild
 * wrapper with setInfluence, and the message is then passed to the client's handle method.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.GuildInfluenceDiff;

final class GuildInfluenceDiffHandler implements MessageListener {
   private GameClient client;

   GuildInfluenceDiffHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      GuildInfluenceDiff diff = (GuildInfluenceDiff)message;
      // client.guild must already hold a wrapper, or setInfluence below throws
      // NullPointerException.
      GuildWrapper guild = this.client.guild;
      int influence = diff.influence;
      String[] args = new String[1];
      args[0] = "";
      guild.setInfluence(influence);
      this.client.handle(diff);
   }
}
