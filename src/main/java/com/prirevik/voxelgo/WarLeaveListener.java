/*
 * Handles a spar ending. With war state present, it clears currentMatch if that match is the ended
 * war, removes the first active war with the same id and passes the message to handle. Without war
 * state, nothing happens.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.SparEnded;
import com.prirevik.voxelgo.network.messages.WarInfo;

import java.util.Iterator;

final class WarLeaveListener implements MessageListener {
   private GameClient client;

   WarLeaveListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      SparEnded ended = (SparEnded)message;
      if(this.client.warState != null) {
         if(this.client.currentMatch != null && this.client.currentMatch.getRawTeamCount() == ended.warID) {
            this.client.currentMatch = null;
         }

         Iterator iterator = this.client.warState.activeWars.iterator();

         while(iterator.hasNext()) {
            WarInfo war = (WarInfo)iterator.next();
            if(war.warId == ended.warID) {
               // Breaking right after the removal keeps the iterator from stepping over the
               // changed list, and it means only one entry with that id is removed.
               this.client.warState.activeWars.remove(war);
               break;
            }
         }

         this.client.handle(ended);
      }

   }
}
