/*
 * Handles the end of a war. The guild's queue status is always updated and the top screen always
 * refreshed. With war state present, the ended war is dropped from currentMatch and activeWars,
 * and the queue, last war summary, own score and result list are updated; handle and the event run
 * last.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.WarEnded;
import com.prirevik.voxelgo.network.messages.WarInfo;

import java.util.Iterator;

final class WarStateListener implements MessageListener {
   private GameClient client;

   WarStateListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarEnded ended = (WarEnded)message;
      this.client.getGuild().getProto().warQueueStatus = ended.queue.status;
      if(this.client.warState != null) {
         if(this.client.currentMatch != null && this.client.currentMatch.getRawTeamCount() == ended.result.war.warId) {
            this.client.currentMatch = null;
         }

         Iterator iterator = this.client.warState.activeWars.iterator();

         while(iterator.hasNext()) {
            WarInfo war = (WarInfo)iterator.next();
            if(war.warId == ended.result.war.warId) {
               // Break right after the removal, as in the spar-end case, so only the first war
               // with that id is removed.
               this.client.warState.activeWars.remove(war);
               break;
            }
         }

         this.client.guildWarInfo.queue = ended.queue;
         this.client.warState.lastWarSummary = ended.result.war;
         // The own castle score is attack plus defense, for example 1200 + 800 = 2000; prepInfo
         // must already be set.
         this.client.warState.prepInfo.yourCastle.score = ended.result.war.scores.attackScore + ended.result.war.scores.defenseScore;
         this.client.warState.warResults.add(ended.result);
         this.client.handle(ended);
         this.client.fireEvent(WarEnded.class);
      }

      this.client.screenManager.getTopScreen().refresh();
   }
}
