/*
 * Listener for PossibleChestDrops that gives the message to ChestHelper.setPendingItem and then to
 * the client's handle method.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.network.messages.PossibleChestDrops;

final class PossibleChestDropsHandler implements MessageListener {
   private GameClient client;

   PossibleChestDropsHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      PossibleChestDrops chestDrops = (PossibleChestDrops)message;
      // The cast to Message on the next call makes the compiler choose a handle(Message) overload
      // over any more specific one.
      ChestHelper.setPendingItem(chestDrops);
      // Runs after setPendingItem, so that callback sees the message first.
      this.client.handle((Message)chestDrops);
   }
}
