/*
 * Handles the start of a war. It always updates the guild's queue status. With war state present,
 * it adds the war to activeWars, makes it the current match, stores the queue and passes the
 * message on. The top screen is refreshed and a tutorial event is sent in every case.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.network.messages.WarStartedMessage;
import com.prirevik.voxelgo.network.messages.WarType;

final class WarJoinListener implements MessageListener {
   private GameClient client;

   WarJoinListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarStartedMessage started = (WarStartedMessage)message;
      // Only normal wars clear the auto-donate account flag; other war types leave it as it is.
      if(started.war.type == WarType.NORMAL) {
         this.client.player.setAccountFlag(AccountFlag.WAR_V2_AUTO_DONATE, false);
      }

      this.client.getGuild().getProto().warQueueStatus = started.queue.status;
      if(this.client.warState != null) {
         this.client.warState.activeWars.add(started.war);
         // Replaces any previous currentMatch, so the newest started war becomes the one that the
         // update listeners match by war id.
         this.client.currentMatch = new MatchImpl(started.war);
         this.client.guildWarInfo.queue = started.queue;
         this.client.handle(started);
      }

      this.client.screenManager.getTopScreen().refresh();
      EventBus.send(EffectFactory.createTutorialEvent(this.client.getUser(), TutorialEventType.WAR_ATTACK_DATA));
   }
}
