/*
 * Stores the war-preparation info on the war state and rebuilds the client's own team from its
 * yourCastle data, then fires the event and passes the message to handle. The message is ignored
 * when no war state exists.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.network.messages.WarPreparationInfoMessage;

final class WarInfoListener implements MessageListener {
   private GameClient client;

   WarInfoListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarPreparationInfoMessage info = (WarPreparationInfoMessage)message;
      if(this.client.warState != null) {
         this.client.warState.prepInfo = info;
         // A new TeamImpl replaces the old one; the other war listeners here read it as ownTeam.
         this.client.ownTeam = new TeamImpl(info.yourCastle);
         this.client.fireEvent(WarPreparationInfoMessage.class);
         this.client.handle(info);
      }

   }
}
