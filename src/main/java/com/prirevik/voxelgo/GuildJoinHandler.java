/*
 * Listener for UserGuildUpdate that does no work on the receiving thread; it wraps itself and the
 * message in a GuildJoinRunnable posted with Gdx.app.postRunnable for the render thread.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;

final class GuildJoinHandler implements MessageListener {
   /**
    * Package-private and final because GuildJoinRunnable reads client through this handler.
    */
   final GameClient client;

   GuildJoinHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      UserGuildUpdate update = (UserGuildUpdate)message;
      Gdx.app.postRunnable(new GuildJoinRunnable(this, update));
   }
}
