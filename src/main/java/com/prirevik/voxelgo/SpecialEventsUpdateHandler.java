/*
 * Replaces the player's event data from a SpecialEventsUpdate: the event time map, snapshot event
 * list and team level start map in UserExtra are each cleared and refilled, then
 * EventSchedules.loadEvents gets the events with the player's shard id, and a global event effect
 * is posted.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.SpecialEventsUpdate;
import com.prirevik.voxelgo.network.messages.UserExtra;

final class SpecialEventsUpdateHandler implements MessageListener {
   private GameClient client;

   SpecialEventsUpdateHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      SpecialEventsUpdate update = (SpecialEventsUpdate)message;
      UserExtra userExtra = this.client.player.getUserExtra();
      // Clearing and refilling keeps the same collection instances, so any holder of a reference
      // sees the new contents, and entries missing from the update are removed.
      userExtra.eventTimes.clear();
      userExtra.eventTimes.putAll(update.times);
      userExtra.snapshotEvents.clear();
      userExtra.snapshotEvents.addAll(update.snapshotEvents);
      userExtra.teamLevelEventStarts.clear();
      userExtra.teamLevelEventStarts.putAll(update.teamLevelEventStarts);
      // Runs after the maps are replaced, using the player's shard id as the events' server prefix.
      EventSchedules.loadEvents(update.events, this.client.player.getShardId());
      EventBus.send(EffectFactory.createGlobalEvent());
   }
}
