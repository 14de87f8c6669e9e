/*
 * Applies a guild membership update on the render thread after GuildJoinHandler posts it. It first
 * replaces the client's guild wrapper; when the player's guild id differs from the message's, it
 * nulls each castle defense lineup and drops war, banner and tracker state. If a screen is
 * showing, it may then show a notice about a new guild or a changed role, compares against the
 * player's stored values, and only then stores the message's guild id, role and level. It ends by
 * refreshing the top screen and, if the client is loading, leaving the loading state.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.GuildContestRankings;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.InGameNotification;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.NotificationType;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;

final class GuildJoinRunnable implements Runnable {
   private GuildJoinHandler handler;
   private UserGuildUpdate message;

   GuildJoinRunnable(GuildJoinHandler handler, UserGuildUpdate message) {
      this.handler = handler;
      this.message = message;
   }

   @Override
   public final void run() {
      // Replaced on every update, even when the guild id is unchanged, and before the id
      // comparison below.
      this.handler.client.guild = new GuildWrapper(this.message.guildInfo);
      // Guild changed: drop the previous guild's defense lineups and cached state
      if(this.handler.client.player.getGuildId() != this.message.guildId) {
         LineupType[] defenseTypes;
         // The defense types are copied into an array so the loop runs over a fixed count.
         int count = (defenseTypes = WarStats.getCastleDefenseTypes().toArray(new LineupType[0])).length;

         for(int index = 0; index < count; ++index) {
            this.handler.client.player.setLineup(defenseTypes[index], null);
         }

         // These fields are set to null rather than emptied, so code reading them must handle null
         // until new guild data arrives.
         this.handler.client.warState = null;
         this.handler.client.guildWarInfo = null;
         this.handler.client.bannerProgress = null;
         this.handler.client.trackerStore = null;
         // Stored message state for guild-scoped rankings and faction event data is cleared so the
         // old guild's data is not reused.
         this.handler.client.clearMessageState(GuildContestRankings.class);
         this.handler.client.clearMessageState(AllFactionEventDataResponse.class);
      }

      // Read once; when it is null, no notice, refresh or onGuildChanged call happens.
      BaseScreen currentScreen = this.handler.client.screenManager.getTopScreen();
      if(currentScreen != null) {
         InGameNotification notification;
         // Both branches require a nonzero guild id, so an update with id 0 shows no notice at
         // all; a join notice takes precedence over a role notice.
         if(this.handler.client.player.getGuildId() != this.message.guildId && this.message.guildId != 0L) {
            notification = new InGameNotification();
            notification.type = NotificationType.GENERIC;
            notification.duration = 3.0F;
            notification.displayText = UiResources.joinedGuildNotice.format(this.message.guildInfo.summary.name);
            this.handler.client.screenManager.getTopScreen().showServerError(notification);
         } else if(this.handler.client.player.getUserGuildRole() != this.message.guildRole && this.message.guildId != 0L) {
            notification = new InGameNotification();
            notification.type = NotificationType.GENERIC;
            notification.duration = 3.0F;
            // The role's ordinal is mapped through SwitchMaps.guildRoleOrder; a mapped value
            // matching no case leaves displayText unset.
            switch(SwitchMaps.guildRoleOrder[this.message.guildRole.ordinal()]) {
            case 1:
               notification.displayText = UiResources.roleNoneNotice.format(this.message.guildInfo.summary.name);
               break;
            case 2:
               notification.displayText = UiResources.roleMemberNotice.format(this.message.guildInfo.summary.name);
               break;
            case 3:
               notification.displayText = UiResources.roleAdminNotice.format(this.message.guildInfo.summary.name);
               break;
            case 4:
               notification.displayText = UiResources.roleEliteNotice.format(this.message.guildInfo.summary.name);
               break;
            case 5:
               notification.displayText = UiResources.roleBannedNotice.format(this.message.guildInfo.summary.name);
               break;
            case 6:
               notification.displayText = UiResources.roleRulerNotice.format(this.message.guildInfo.summary.name);
            }

            // A ruler stepping down to member gets its own notice
            if(this.handler.client.player.getUserGuildRole().equals(GuildRole.RULER) && this.message.guildRole.equals(GuildRole.MEMBER)) {
               // Overrides the text chosen by the switch; the stored role is still the old one
               // because setUserGuildRole runs later.
               notification.displayText = UiResources.rulerToMemberNotice.format(this.message.guildInfo.summary.name);
            }

            this.handler.client.screenManager.getTopScreen().showServerError(notification);
         }
      }

      // The role and level are stored only after the checks above, which read the previous role.
      this.handler.client.player.setGuildWallTime(this.message.guildId);
      this.handler.client.player.setUserGuildRole(this.message.guildRole);
      this.handler.client.player.setGuildLevel(this.message.guildInfo.summary.level);
      // A GuildSummaryScreen gets a refresh in addition to the onGuildChanged call every shown
      // screen receives.
      if(currentScreen instanceof GuildSummaryScreen) {
         currentScreen.refresh();
      }

      if(currentScreen != null) {
         currentScreen.onGuildChanged();
      }

      // If the client is still loading, this update ends the loading state: the stack is popped
      // back to MainMenuScreen and then the guilds screen is opened.
      if(this.handler.client.isLoading()) {
         this.handler.client.setLoading(false);
         this.handler.client.screenManager.popToScreen(MainMenuScreen.class);
         UiNavHelper.navigateTo(ScreenId.GUILDS);
      }

   }
}
