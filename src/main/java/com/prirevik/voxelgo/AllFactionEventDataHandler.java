/*
 * Listener for AllFactionEventDataMessage that passes the player's portal lords map and the
 * received event data to MessageConverter.mergeHeroes, instead of keeping the message.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataMessage;

final class AllFactionEventDataHandler implements MessageListener {
   private GameClient client;

   AllFactionEventDataHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      // The cast requires an AllFactionEventDataMessage; a listener bound to another message type
      // would throw ClassCastException before anything is merged.
      AllFactionEventDataMessage eventData = (AllFactionEventDataMessage)message;
      // Merges into the live map returned by getPortalLordsMap, so existing entries stay in that
      // map.
      MessageConverter.mergeHeroes(this.client.player.getPortalLordsMap(), eventData);
   }
}
