/*
 * Builds a card about the sender of a chat or guild message. It shows the avatar, name, team
 * level, guild level and last-seen time. A read time appears for personal messages, the user ID
 * for staff or moderators, and an attachment row when one exists. Action buttons follow, chosen by
 * friendship, unlock state, message type and staff status, and last a delete button when the
 * player's guild role allows it for that room. replyToJoinRequest sends the accept or decline
 * reply for a join request.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessageType;
import com.prirevik.voxelgo.network.messages.AcceptGuildMember;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Fills contentTable, which comes from RotatedTabGroup.
 */
public final class MessageCard extends RotatedTabGroup {
   static {
      TimeUnit.HOURS.toMillis(1L);
      new HashMap<>();
   }
   
   /**
    * Reads many fields of entryData.message; message, sender.basicInfo and guildInfo must be
    * non-null.
    */
   public MessageCard(AtlasSkin skin, GuildEntry entryData) {
      super(skin);
      HeroPortrait avatarPortrait = new HeroPortrait(skin);
      avatarPortrait.applyHeroInfo(entryData.message.sender.basicInfo.avatar);
      DistanceFieldLabel playerName = WidgetFactory.buttonLabelColored(entryData.message.sender.basicInfo.name, 16, "white");
      Label levelLabel = WidgetFactory.defaultLabel(UiIconPaths.formatCompact((long)entryData.message.sender.basicInfo.teamLevel));
      DistanceFieldLabel guildLabel = WidgetFactory.defaultLabel(UiResources.guildLevelFormat.format(UiIconPaths.formatCompact((long)entryData.message.guildInfo.level)));
      Image levelStar = new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
      Table nameTable = new Table();
      nameTable.add(playerName).expandX().left().colspan(2);
      nameTable.row();
      // The star is sized at 1.5 times the level label's height; for example, a 20px label gives a
      // 30px star.
      nameTable.add(levelStar).size(levelLabel.getPrefHeight() * 1.5F);
      nameTable.add(levelLabel).expandX().left();
      Table headerTable = new Table();
      headerTable.add(avatarPortrait).size(PortraitSizes.DEFAULT);
      headerTable.add(nameTable).expand().fill();
      // Elapsed time is server time minus lastActive in milliseconds, formatted with precision 1
      // and a null fallback.
      DistanceFieldLabel lastSeen = WidgetFactory.contentLabel(
              UiResources.lastSeenFormat.format(
                      DisplayStringUtil.durationTextWithFallback(
                              TimeUtil.serverNow() - entryData.message.sender.basicInfo.lastActive, 1, (String)null)
              ));
      DistanceFieldLabel timeReadLabel;
      // A read time of zero or less is treated as not read yet.
      if (entryData.message.sender.basicInfo.readTime <= 0L) {
         timeReadLabel = WidgetFactory.contentLabel(UiResources.lastReadFormat.format(UiResources.notReadYet));
      } else {
         // Formatted with precision 2 and an empty-string fallback, unlike the last-seen label.
         timeReadLabel = WidgetFactory.contentLabel(UiResources.lastReadFormat.format(
                 DisplayStringUtil.durationTextWithFallback(
                         TimeUtil.serverNow() - entryData.message.sender.basicInfo.readTime, 2, "")));
      }

      // Every cell gets 5dp side padding by default; the header cell overrides its left padding to
      // 0.
      contentTable.defaults().padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      contentTable.add(headerTable).expandX().fillX().padLeft(0.0F);
      contentTable.row();
      contentTable.add(guildLabel).expandX().left();
      contentTable.row();
      contentTable.add(lastSeen).expandX().left();
      contentTable.row();
      // The read-time row appears only in the personal message room.
      if (entryData.message.room.equals(ChatChannel.PERSONAL_MESSAGE)) {
         contentTable.add(timeReadLabel).expandX().left();
         contentTable.row();
      }

      if (SupportUtils.game.getUser().isStaff() || SupportUtils.game.getUser().isModerator()) {
         DistanceFieldLabel uidLabel = WidgetFactory.contentLabel("ID: " + entryData.message.sender.basicInfo.userId);
         contentTable.add(uidLabel).expandX().left();
         contentTable.row();
      }

      // The attachment fields are read only when attachmentCount is positive.
      if (entryData.message.sender.basicInfo.attachmentCount > 0L) {
         ItemIcon itemIcon = new ItemIcon(skin, entryData.message.attachment.item, entryData.message.attachment.tier);
         DistanceFieldLabel captionLabel = WidgetFactory.buttonLabelColored(entryData.message.attachment.caption, 8, "white");
         Table attachmentTable = new Table();
         attachmentTable.add(itemIcon).size(UiIconPaths.scaleDp(40.0F));
         attachmentTable.add(captionLabel).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F));
         contentTable.add(attachmentTable).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
         contentTable.row();
      }

      // No action buttons are added to the user's own messages.
      if (entryData.message.sender.basicInfo.userId != SupportUtils.game.getUser().getId()) {
         // LinkedHashMap keeps insertion order, so buttons appear as profile, attachment, friend
         // options or report, join request choices, then admin.
         Map<CharSequence, EventListener> buttonActions = new LinkedHashMap<>();
         buttonActions.put(UiResources.viewProfileButton, new ProfileOpenListener(this, entryData));
         if (entryData.message.sender.basicInfo.attachmentCount > 0L) {
            buttonActions.put(UiResources.viewAttachmentButton, new ShowHeroListener(this, entryData));
         }

         // Friends get options, plus a personal message button when DMs are unlocked, the sender's
         // team level meets the DM requirement, and the message is not already personal.
         // Non-friends get a report button under the same unlock and level conditions, with no
         // room check. A sender below the level requirement gets neither button.
         if (SupportUtils.game.getChatManager().isApprovedFriend(entryData.message.sender.basicInfo.userId)) {
            buttonActions.put(UiResources.friendOptionsButton, new ShowUpgradeListener(this, entryData));
            if (UnlockableStats.isUnlocked(UnlockFeature.DIRECT_MESSAGES, SupportUtils.game.getUser())
                    && entryData.message.sender.basicInfo.teamLevel >= UnlockableStats.getRequirement(UnlockFeature.DIRECT_MESSAGES)
                    && entryData.message.room != ChatChannel.PERSONAL_MESSAGE) {
               buttonActions.put(UiResources.personalMessageButton, new PersonalMessageListener(this, entryData));
            }
         } else if (UnlockableStats.isUnlocked(UnlockFeature.DIRECT_MESSAGES, SupportUtils.game.getUser())
                 && entryData.message.sender.basicInfo.teamLevel >= UnlockableStats.getRequirement(UnlockFeature.DIRECT_MESSAGES)) {
            buttonActions.put(UiResources.reportButton, new ReportListener(this, entryData));
         }

         // Accept maps to SetFilterOffListener and decline to SetFilterOnListener.
         if (entryData.message.type == ChatMessageType.JOIN_GUILD_REQUEST) {
            buttonActions.put(UiResources.acceptJoinRequestButton, new SetFilterOffListener(this, entryData));
            buttonActions.put(UiResources.declineJoinRequestButton, new SetFilterOnListener(this, entryData));
         }

         if (SupportUtils.game.getUser().isStaff()) {
            buttonActions.put(UiResources.adminProfileButton, new OpenProfileListener(this, entryData));
         }

         for (Map.Entry<CharSequence, EventListener> action : buttonActions.entrySet()) {
            Button btn = WidgetFactory.pillButtonSized(skin, action.getKey(), 12, StandardButtonStyle.BLUE);
            btn.addListener(action.getValue());
            contentTable.add(btn).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
            contentTable.row();
         }
      }

      Map<CharSequence, EventListener> adminActions = new LinkedHashMap<>();
      GuildRole playerRole = SupportUtils.game.getUser().getUserGuildRole();
      // Returns early unless the room is guild wall, guild war or guild and the player's role may
      // delete posts there. For example, a GUILD_WAR post with canDeleteWarChat true makes the
      // second clause false, so the delete button is added.
      if ((entryData.message.room != ChatChannel.GUILD_WALL || !GuildPermissions.canDeleteGuildWallChat(playerRole))
              && (entryData.message.room != ChatChannel.GUILD_WAR || !GuildPermissions.canDeleteWarChat(playerRole))
              && (entryData.message.room != ChatChannel.GUILD || !GuildPermissions.canDeleteGuildChatPost(playerRole))) {
         return;
      } else {
         adminActions.put(UiResources.deletePostButton, new SelectAndRefreshListener(this, entryData));

         for (Map.Entry<CharSequence, EventListener> adminAction : adminActions.entrySet()) {
            Button adminBtn = WidgetFactory.pillButtonSized(skin, adminAction.getKey(), 12, StandardButtonStyle.BLUE);
            adminBtn.addListener(adminAction.getValue());
            contentTable.add(adminBtn).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
            contentTable.row();
         }
      }
   }

   // Sends the answer to a guild join request posted in chat.
   static void replyToJoinRequest(MessageCard card, boolean accepted, GuildEntry entryData) {
      // The reply carries the chat post's id, the sender's user id and the accept flag, and goes
      // out through the game's network.
      AcceptGuildMember reply = new AcceptGuildMember();
      reply.chatID = entryData.message.chatId;
      reply.isAccept = accepted;
      reply.userID = entryData.message.sender.basicInfo.userId;
      SupportUtils.game.getNetwork().send(reply);
   }

}

/**
 * Cell sizes for avatar portraits in cards.
 */
final class PortraitSizes {
   /**
    * The avatar size of the friend and gift recipient rows, 50dp.
    */
   static final float DEFAULT = UiIconPaths.scaleDp(50.0F);

   private PortraitSizes() {
   }
}
