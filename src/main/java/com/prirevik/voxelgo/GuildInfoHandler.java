/*
 * Listener for GuildInfo that builds a new GuildWrapper from the message to replace the client's
 * guild, copies the summary's level to the player's guild level, and then passes the message to
 * handle.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.GuildInfo;

final class GuildInfoHandler implements MessageListener {
   private GameClient client;

   GuildInfoHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      GuildInfo guildInfo = (GuildInfo)message;
      // Replaces the wrapper before handle so later handling sees the new guild.
      this.client.guild = new GuildWrapper(guildInfo);
      // summary must be non-null here, or the level lookup throws NullPointerException.
      this.client.player.setGuildLevel(guildInfo.summary.level);
      this.client.handle(guildInfo);
   }
}
