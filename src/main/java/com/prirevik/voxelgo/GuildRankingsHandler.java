/*
 * Listener for GuildRankings: PowerRankings.applyRank takes the message, then a mode state effect
 * for its rank type is posted on the EventBus with the flag true, where PlayerRankingsHandler uses
 * applyStats and false.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.GuildRankings;

final class GuildRankingsHandler implements MessageListener {
   private GameClient client;

   GuildRankingsHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      GuildRankings rankings = (GuildRankings)message;
      PowerRankings.applyRank(rankings);
      EventBus.send(EffectFactory.createModeState(rankings.rankType, true));
   }
}
