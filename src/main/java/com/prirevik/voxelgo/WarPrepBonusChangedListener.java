/*
 * Sets the role of the own-team hero at the changed node to the war buff matching the new bonus;
 * for example, a bonus with ordinal 2 picks WarBuffType.getValues()[2]. The message then goes to
 * handle.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarPrepBonusChangedMessage;

final class WarPrepBonusChangedListener implements MessageListener {
   private GameClient client;

   WarPrepBonusChangedListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarPrepBonusChangedMessage change = (WarPrepBonusChangedMessage)message;
      if(this.client.warState != null) {
         // With no hero at that node, nothing changes and handle is not called.
         HeroImpl hero = this.client.ownTeam.findHero(change.node);
         if(hero != null) {
            // The node's bonus is its role; WarNodeBonusType numbers its bonuses as WarBuffType does.
            hero.setRole(WarBuffType.getValues()[change.bonus.ordinal()]);
            this.client.handle(change);
         }
      }

   }
}
