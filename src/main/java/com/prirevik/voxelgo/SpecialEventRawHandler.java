package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.SpecialEventRaw;

/**
 * Listener for SpecialEventRaw; adds or removes a single event, then broadcasts an init effect.
 */
final class SpecialEventRawHandler implements MessageListener {
   private GameClient client;

   SpecialEventRawHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      SpecialEventRaw event = (SpecialEventRaw)message;
      // An empty payload means the event was removed
      if(event.jsonString.isEmpty()) {
         // The event id is boxed to Long to match the key EventSchedules uses.
         EventSchedules.removeEvent(Long.valueOf(event.eventID));
      } else {
         // Adding uses the current player level.
         EventSchedules.addEvent(event, this.client.player.getShardId());
      }

      // Sent for both removals and additions, so listeners rebuild in either case.
      EventBus.send(EffectFactory.createGlobalEvent());
   }
}
