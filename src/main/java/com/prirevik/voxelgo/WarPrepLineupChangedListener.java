/*
 * Applies a lineup change for the own team. If no slot matches the member, lineup type and node,
 * the whole lineup is restored from the message. Otherwise the hero's bonus is shifted by the
 * power change and the slot takes the new stage data. handle is called in both cases when war
 * state exists.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.Team;
import com.prirevik.voxelgo.network.messages.WarPrepLineupChangedMessage;

final class WarPrepLineupChangedListener implements MessageListener {
   private GameClient client;

   WarPrepLineupChangedListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarPrepLineupChangedMessage change = (WarPrepLineupChangedMessage)message;
      if(this.client.warState != null) {
         HeroImpl hero = (HeroImpl)WarStaminaUtil.findLineupSlot((Team)this.client.ownTeam, change.info.memberId, change.info.lineupType, change.node);
         if(hero == null) {
            WarStaminaUtil.restoreLineup(this.client.ownTeam, change.info);
         } else {
            FlagImpl slot = hero.getSlot2(change.info.memberId, change.info.lineupType);
            // The delta is computed before stage2 is replaced, otherwise it would be zero. A bonus
            // of 500 with old power 120 and new power 150 becomes 530.
            hero.setBonus2(hero.getBonus2() + change.info.stage2.power - slot.getData().stage2.power);
            slot.getData().stage2 = change.info.stage2;
         }

         this.client.handle(change);
      }

   }
}
