/*
 * Applies a war-node mark update to the current match. It finds the side whose id equals the
 * message's guild id, finds that side's hero at the message's node, and sets the hero's selected
 * state to the mark flag. Updates for another war, an unknown guild or an unknown node change
 * nothing and are not passed to handle.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.network.messages.UpdateMarkedWarNodeMessage;

final class MarkedWarNodeListener implements MessageListener {
   private GameClient client;

   MarkedWarNodeListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      UpdateMarkedWarNodeMessage update = (UpdateMarkedWarNodeMessage)message;
      // Drops the update unless war state and a match exist and getRawTeamCount() equals
      // update.warId.
      if(this.client.warState != null && this.client.currentMatch != null && this.client.currentMatch.getRawTeamCount() == update.warId) {
         TeamImpl team = null;
         if(this.client.currentMatch.getSideOneView().getId() == update.guildId) {
            team = this.client.currentMatch.getSideOneView();
         } else if(this.client.currentMatch.getSideTwoView().getId() == update.guildId) {
            team = this.client.currentMatch.getSideTwoView();
         }

         if(team != null) {
            HeroImpl hero = team.findHero(update.node);
            if(hero != null) {
               hero.setSelected(update.marked);
               this.client.handle(update);
            }
         }
      }

   }
}
