/*
 * Applies one guild member's war update in three stages, all skipped without war state. A
 * preparation-time update (war id 0) for the client's own team adds, replaces or removes the
 * member. An update for the current match's war puts the member into the matching side and sends a
 * roster slot-state event. A member who left is marked LEFT in both castles of every active war.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UpdateWarMemberMessage;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;

import java.util.Iterator;

final class WarMemberUpdateListener implements MessageListener {
   private GameClient client;

   WarMemberUpdateListener(GameClient client) {
      this.client = client;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      UpdateWarMemberMessage update = (UpdateWarMemberMessage)message;
      if(this.client.warState != null) {
         // Needs ownTeam to be set; the guild id must be the own team's and warId must be exactly
         // 0.
         if(update.guildId == this.client.ownTeam.getId() && update.warId == 0L) {
            if(update.info.data.status == GuildMemberStatus.LEFT) {
               // A leaver is taken out of both members and units, keyed by the member id as a
               // Long.
               this.client.ownTeam.getData().members.remove(Long.valueOf(update.memberId));
               this.client.ownTeam.getUnits().remove(Long.valueOf(update.memberId));
               // The leaver is also taken off the default slot of every castle-defense lineup
               // type, so no lineup keeps them.
               for(LineupType lineupType : WarStats.getCastleDefenseTypes()) {
                  WarStaminaUtil.removeHero(this.client.ownTeam, update.memberId, lineupType, WarLineupSlot.DEFAULT);
               }
            } else {
               // Any other status puts the info and a new UnitImpl, replacing an existing entry
               // for the same id.
               this.client.ownTeam.getData().members.put(update.memberId, update.info);
               this.client.ownTeam.getUnits().put(update.memberId, new UnitImpl(update.info));
            }
         }

         if(this.client.currentMatch != null && this.client.currentMatch.getRawTeamCount() == update.warId) {
            TeamImpl team = null;
            if(this.client.currentMatch.getSideOneView().getId() == update.guildId) {
               team = this.client.currentMatch.getSideOneView();
            } else if(this.client.currentMatch.getSideTwoView().getId() == update.guildId) {
               team = this.client.currentMatch.getSideTwoView();
            }

            if(team != null) {
               // This put runs for every status, LEFT included, so a leaver stays in the match
               // side's maps carrying its LEFT status.
               team.getData().members.put(update.memberId, update.info);
               team.getUnits().put(update.memberId, new UnitImpl(update.info));
            }

            // Sent whenever the war id matches, even when neither side has the guild id.
            EventBus.send(EffectFactory.createSlotState(this.client.getUser(), BattleFeature.WAR_ROSTER));
         }

         // Looks the member up in each active war's enemy and own castle; castles without that
         // member are skipped.
         if(update.info.data.status == GuildMemberStatus.LEFT) {
            Iterator iterator = this.client.warState.activeWars.iterator();

            while(iterator.hasNext()) {
               WarInfo war = (WarInfo)iterator.next();
               WarMemberInfo memberInfo = war.enemyCastle.members.get(update.memberId);
               if(memberInfo != null) {
                  memberInfo.data.status = GuildMemberStatus.LEFT;
               }

               memberInfo = war.yourCastle.members.get(update.memberId);
               if(memberInfo != null) {
                  memberInfo.data.status = GuildMemberStatus.LEFT;
               }
            }
         }
      }

   }
}
