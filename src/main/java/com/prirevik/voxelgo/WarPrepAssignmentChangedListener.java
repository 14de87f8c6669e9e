/*
 * Moves one member of the client's own team from its old node to its new node in the given lineup
 * type when war state exists, then passes the message to handle.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.network.messages.WarPrepAssignmentChangedMessage;

final class WarPrepAssignmentChangedListener implements MessageListener {
   private GameClient client;

   WarPrepAssignmentChangedListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarPrepAssignmentChangedMessage change = (WarPrepAssignmentChangedMessage)message;
      if(this.client.warState != null) {
         // Relies on ownTeam being set, as WarInfoListener does when preparation info arrives.
         WarStaminaUtil.moveHero(this.client.ownTeam, change.memberId, change.lineupType, change.oldNode, change.newNode);
         this.client.handle(change);
      }

   }
}
