/*
 * Listener for PlayerRankings: PowerRankings.applyStats takes the message, then a mode state
 * effect for its rank type is posted on the EventBus with the flag false, mirroring
 * GuildRankingsHandler's true.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.PlayerRankings;

final class PlayerRankingsHandler implements MessageListener {
   private GameClient client;

   PlayerRankingsHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      PlayerRankings rankings = (PlayerRankings)message;
      PowerRankings.applyStats(rankings);
      EventBus.send(EffectFactory.createModeState(rankings.rankType, false));
   }
}
