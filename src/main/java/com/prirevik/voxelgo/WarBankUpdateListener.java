/*
 * Applies a war-bank update. When it belongs to the current match, the side whose id equals the
 * guild id gets its donatedPoints set to the message's current points, and a war-points event with
 * that value goes to the EventBus. Updates for another war or an unknown guild are dropped, and
 * nothing is passed to client.handle.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.network.messages.UpdateWarBankMessage;

final class WarBankUpdateListener implements MessageListener {
   private GameClient client;

   WarBankUpdateListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      UpdateWarBankMessage update = (UpdateWarBankMessage)message;
      if(this.client.warState != null && this.client.currentMatch != null && this.client.currentMatch.getRawTeamCount() == update.warId) {
         TeamImpl team = null;
         if(this.client.currentMatch.getSideOneView().getId() == update.guildId) {
            team = this.client.currentMatch.getSideOneView();
         } else if(this.client.currentMatch.getSideTwoView().getId() == update.guildId) {
            team = this.client.currentMatch.getSideTwoView();
         }

         if(team != null) {
            // Overwrites rather than adds, so the stored value is the message's total: 1500 stays
            // 1500 however many updates came before.
            team.getData().donatedPoints = update.currentPoints;
            EventBus.send(EffectFactory.warPointsEvent(update.currentPoints));
         }
      }

   }
}
