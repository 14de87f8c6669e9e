/*
 * Adds the message's task data to the player's existing portal lords data for that event id; when
 * a FactionScreen is on top, its main view, info view and badge are refreshed in that order.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.go_ui.screens.FactionScreen;
import com.prirevik.voxelgo.network.messages.UpdateFactionTaskMessage;

final class UpdateFactionTaskHandler implements MessageListener {
   private GameClient client;

   UpdateFactionTaskHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      UpdateFactionTaskMessage update = (UpdateFactionTaskMessage)message;
      // getPortalLords must return data for this id, or addEntry throws on null.
      this.client.player.getPortalLords(update.eventId).addEntry(update.taskData);
      // screenManager must be non-null here; no refresh happens unless a FactionScreen is the top
      // screen.
      if(this.client.screenManager.getTopScreen() instanceof FactionScreen) {
         ((FactionScreen)this.client.screenManager.getTopScreen()).refreshMain();
         ((FactionScreen)this.client.screenManager.getTopScreen()).refreshInfo();
         ((FactionScreen)this.client.screenManager.getTopScreen()).refreshBadge();
      }

   }
}
