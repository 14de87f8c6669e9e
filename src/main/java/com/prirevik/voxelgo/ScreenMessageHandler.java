/*
 * Shows an incoming InGameNotification on the top screen through showServerError, but only when a
 * screen manager and a top screen exist and that screen's state is not ACTIVE.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.go_ui.screens.ScreenState;
import com.prirevik.voxelgo.network.messages.InGameNotification;

final class ScreenMessageHandler implements MessageListener {
   private GameClient client;

   ScreenMessageHandler(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      InGameNotification notification = (InGameNotification)message;
      // The checks short-circuit left to right; a notification failing any of them is dropped, not
      // queued.
      if(this.client.screenManager != null && this.client.screenManager.getTopScreen() != null && this.client.screenManager.getTopScreen().getState() != ScreenState.ACTIVE) {
         this.client.screenManager.getTopScreen().showServerError(notification);
      }

   }
}
