/*
 * Handles a guild war info reply: it casts the message, unregisters the handler for that message
 * class, and hands the message to a SendMessageTask on the libGDX render thread through
 * Gdx.app.postRunnable.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;

final class NetworkMessageListener implements MessageListener {
   final WarStaminaPanel owner;
   private RequestGuildWarInfo registry;

   NetworkMessageListener(WarStaminaPanel owner, RequestGuildWarInfo registry) {
      this.owner = owner;
      this.registry = registry;
   }

   @Override
   public final void onReceive(Connection connection, Message received) {
      GuildWarInfo message = (GuildWarInfo)received;
      // Removing the handler by the message's class means this listener handles only one reply.
      this.registry.removeHandler(message.getClass());
      Gdx.app.postRunnable(new SendMessageTask(this, message));
   }
}
