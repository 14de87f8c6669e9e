/*
 * Applies a war-queue state. With war state present, it stores the queue, passes it to handle and
 * fires the event. In every case, the guild's queue status and auto-queue flag are updated and the
 * top screen is refreshed.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.WarQueueStateMessage;

final class WarQueueStateListener implements MessageListener {
   private GameClient client;

   WarQueueStateListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarQueueStateMessage state = (WarQueueStateMessage)message;
      if(this.client.warState != null) {
         this.client.guildWarInfo.queue = state;
         this.client.handle(state);
         this.client.fireEvent(WarQueueStateMessage.class);
      }

      // These run even without war state, so the guild data follows every queue change.
      this.client.getGuild().getProto().warQueueStatus = state.status;
      this.client.getGuild().setWarAutoQueue(state.warAutoQueue);
      this.client.screenManager.getTopScreen().refresh();
   }
}
