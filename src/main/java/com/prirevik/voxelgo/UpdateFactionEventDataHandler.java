/*
 * Wraps the message's event id and data in a new PortalLordsDataImpl and stores it on the player
 * under that id with setPortalLords; when a FactionScreen is on top, its main view and badge are
 * refreshed.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.screens.FactionScreen;
import com.prirevik.voxelgo.network.messages.UpdateFactionEventData;

final class UpdateFactionEventDataHandler implements MessageListener {
   private GameClient client;

   UpdateFactionEventDataHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      UpdateFactionEventData update = (UpdateFactionEventData)message;
      PortalLordsDataImpl eventData = new PortalLordsDataImpl(update.eventID, update.eventData);
      this.client.player.setPortalLords(update.eventID, eventData);
      // screenManager must be non-null when this message arrives; the top screen is fetched again
      // for each refresh call.
      if(this.client.screenManager.getTopScreen() instanceof FactionScreen) {
         ((FactionScreen)this.client.screenManager.getTopScreen()).refreshMain();
         ((FactionScreen)this.client.screenManager.getTopScreen()).refreshBadge();
      }

   }
}
