/*
 * Stores the lineup carried by a HeroLineupUpdate on the player under the message's lineup type,
 * replacing whatever lineup that type held before.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.HeroLineupUpdate;

final class HeroLineupUpdateHandler implements MessageListener {
   private GameClient client;

   HeroLineupUpdateHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      HeroLineupUpdate update = (HeroLineupUpdate)message;
      this.client.player.setLineup(update.type, update.lineup);
   }
}
