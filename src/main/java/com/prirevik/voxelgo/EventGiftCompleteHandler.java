package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.EventGiftComplete;

/**
 * Listener for EventGiftComplete messages; it clears the player's gift target for the message's
 * productID (the event's time offset stamp, with zero amounts, as a cleared target is stored).
 */
final class EventGiftCompleteHandler implements MessageListener {
   private GameClient client;

   EventGiftCompleteHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      EventGiftComplete giftComplete = (EventGiftComplete)message;
      // The three trailing amounts are always zero here, so only productID varies.
      this.client.player.setTimeOffsetStamp(giftComplete.productID, 0L, 0L, 0L);
   }
}
