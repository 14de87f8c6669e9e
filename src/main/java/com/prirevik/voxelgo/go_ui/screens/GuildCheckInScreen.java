/*
 * Guild check-in screen, made of a footer table and a scrolling list of milestone rows below it.
 * The footer holds the check-in button, the next milestone's rewards and a progress bar. The
 * constructor asks the server for check-in info; the GuildCheckinInfo reply arrives in
 * handleInput, replaces checkinData and triggers refreshContent, which rebuilds both areas.
 * buildUi must run before refreshContent or updateProgress, since it creates the bar and count
 * labels they reuse, and createFooter supplies the footer table. The refreshing flag, set by
 * CheckInButtonListener and cleared by CheckInResultListener, lets the footer finish its animation
 * while the rows rebuild.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.GearStateCard;
import com.prirevik.voxelgo.go_ui.widgets.ItemCard;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.TimeUtil;

public final class GuildCheckInScreen extends HeaderScrollScreen {
   /**
    * Starts as an empty message until the server reply arrives; the button listener and the rows
    * read today's total from it.
    */
   GuildCheckinInfo checkinData;
   /**
    * While true, refreshContent leaves the footer as it is and rebuilds only the milestone rows.
    */
   boolean refreshing;
   private DistanceFieldLabel currentCountLabel;
   private DistanceFieldLabel totalLabel;
   private DualBarWidget progressBar;
   private Table contentTable14;

   public GuildCheckInScreen() {
      super("GuildCheckInScreen", UiResources.GUILD_CHECKIN_TITLE);
      this.checkinData = new GuildCheckinInfo();
      ServerRequests.getGuildCheckinInfo();
   }

   /**
    * The bar and both labels are made once here and re-added to a new stack on each rebuild, so
    * their values carry over between rebuilds.
    */
   @Override
   public void buildUi() {
      super.buildUi();
      this.progressBar = WidgetFactory.progressBar(this.skin, "bright_purple");
      this.progressBar.setProgressInstant(0.0F);
      this.currentCountLabel = WidgetFactory.headingLabelSized("", 14);
      this.currentCountLabel.setValueImmediate(this.checkinData.totalCheckinsToday);
      this.totalLabel = WidgetFactory.headingLabelSized("", 14);
   }

   @Override
   public boolean handleInput(Message message) {
      // Only check-in info is consumed here; any other message returns false.
      if (message instanceof GuildCheckinInfo) {
         this.checkinData = (GuildCheckinInfo)message;
         this.refreshContent();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void refreshContent() {
      if (!this.refreshing) {
         this.contentTable14.clearChildren();
         // claimed chooses between the checkmark and the button; canClaim sets the button's color
         // and its red dot.
         boolean claimed = SupportUtils.hasClaimedGuildCheckin(SupportUtils.game.getUser(), TimeUtil.serverNow());
         boolean canClaim = SupportUtils.canClaimGuildCheckin(SupportUtils.game.getUser(), TimeUtil.serverNow());
         Button checkInButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.CHECK_IN, canClaim ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
         this.contentTable14.add(WidgetFactory.contentLabelAligned(UiResources.GUILD_CHECKIN_DESCRIPTION, 14, 1)).expandX().width(UiIconPaths.widthPercent(70.0F)).padLeft(UiIconPaths.scaleDp(2.0F));
         if (claimed) {
            Table iconHolder = new Table();
            Image icon = new Image(this.skin.getDrawable("common/common/icon_checkmark"));
            iconHolder.add(icon).size(UiIconPaths.scaleDp(40.0F));
            // Sizing the checkmark cell to the button's preferred width keeps the description
            // column the same width in both cases.
            this.contentTable14.add(iconHolder).width(checkInButton.getPrefWidth());
         } else {
            // The listener is attached even when the button is gray; the red dot shows only when
            // canClaim is true.
            WidgetFactory.redDotOverlay(this.skin, checkInButton).setVisible(canClaim);
            checkInButton.addListener(new CheckInButtonListener(this));
            this.contentTable14.add(checkInButton);
         }

         int nextLevel = SupportUtils.getNextCheckinLevelFor(SupportUtils.game.getGuild(), this.checkinData.totalCheckinsToday);
         // A positive next level means a further milestone exists; otherwise the footer only says
         // there is none.
         if (nextLevel > 0) {
            // Sets the bar and count without animation; the button listener calls the same method
            // with animation after a claim.
            this.updateProgress(this.checkinData.totalCheckinsToday, SupportUtils.getNextGuildCheckinLevel(this.checkinData.totalCheckinsToday), SupportUtils.getPrevGuildCheckinLevel(this.checkinData.totalCheckinsToday), false);
            Table tableLeft = new Table();
            tableLeft.add(WidgetFactory.headingLabelSized(UiResources.NEXT_MILESTONE_LABEL, 14)).padRight(UiIconPaths.scaleDp(20.0F));
            RewardDrop reward = GuildCheckinStats.getReward(nextLevel, SupportUtils.game.getGuild());
            Table rewardTable = new Table();
            rewardTable.add(WidgetFactory.headingLabelSized(UiResources.PLAYER_REWARD_LABEL, 14));
            rewardTable.row();
            if (reward.itemType != LootItemKind.BY_MESSAGE) {
               rewardTable.add(new ItemSlot2(this.skin, reward.itemType, reward.quantity)).size(UiIconPaths.scaleDp(40.0F));
            } else if (reward.resourceType != ResourceType.DEFAULT) {
               rewardTable.add(new ItemCard(this.skin, reward.resourceType, reward.quantity)).size(UiIconPaths.scaleDp(40.0F));
            } else if (reward.emberShardData.type != EmberShardType.DEFAULT) {
               rewardTable.add(new GearStateCard(this.skin, reward.emberShardData, reward.quantity)).size(UiIconPaths.scaleDp(40.0F));
            }

            tableLeft.add(rewardTable);
            Table influence = new Table();
            int influenceAmount = GuildCheckinStats.getInfluence(nextLevel);
            // The influence column and its divider are added only when the milestone grants a
            // positive amount.
            if (influenceAmount > 0) {
               influence.add(WidgetFactory.headingLabelSized(UiResources.INFLUENCE_REWARD_LABEL, 14)).colspan(2);
               influence.row();
               influence.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE)))).size(UiIconPaths.scaleDp(40.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
               influence.add(WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)influenceAmount), 16));
               tableLeft.add(new Image(this.skin.getDrawable("common/common/divider_vert"))).height(UiIconPaths.scaleDp(40.0F)).padLeft(UiIconPaths.scaleDp(6.0F));
               tableLeft.add(influence);
            }

            Table tableRight = new Table();
            tableRight.add(WidgetFactory.headingLabelSized(UiResources.CHECKIN_PROGRESS_LABEL, 14)).padRight(UiIconPaths.scaleDp(20.0F));
            Table countTable = new Table();
            countTable.add(this.currentCountLabel);
            countTable.add(this.totalLabel);
            // The stack draws the count labels on top of the progress bar.
            Stack countStack = new Stack();
            countStack.add(this.progressBar);
            countStack.add(new Container(countTable));
            tableRight.add(countStack).width(UiIconPaths.scaleDp(150.0F));
            this.contentTable14.row();
            this.contentTable14.add(tableLeft).colspan(2).left().padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
            this.contentTable14.row();
            this.contentTable14.add(tableRight).colspan(2).left();
         } else {
            this.contentTable14.row();
            this.contentTable14.add(WidgetFactory.contentLabelSized(UiResources.NO_NEXT_CHECKIN_REWARD, 16));
         }
      }

      // The milestone rows are rebuilt on every call, even while the footer is held.
      this.overlayTable.clearChildren();
      int row = 0;
      GuildPerk perk = GuildPerk.MAX_SIZE;
      // The MAX_SIZE perk's value at its highest level caps which milestones are listed; a
      // requirement above it gets no row.
      int maxFaction = GuildPerkStats.getIntValue(perk, GuildPerkStats.getMaxLevel(perk));

      for (Integer checkinReq : GuildCheckinStats.getInfluenceLevels()) {
         if (checkinReq.intValue() <= maxFaction) {
            // row counts only listed rows, so the indices passed to the panels stay consecutive.
            this.overlayTable.add(new CheckInDayRow(this, this.skin, checkinReq.intValue(), row++)).expandX().fillX();
            this.overlayTable.row();
         }
      }

      this.overlayTable.add().height(UiIconPaths.scaleDp(10.0F));
   }

   /**
    * Fills the bar by where the total sits between the previous and next milestone, e.g. total 7,
    * min 5, max 10 gives (7 - 5) / (10 - 5) = 0.4; animate chooses a 0.25 s transition or an
    * immediate change.
    */
   void updateProgress(int totalCheckins, int max, int min, boolean animate) {
      this.currentCountLabel.setValue(totalCheckins, animate, 0.25F);
      // The label shows the next milestone through the CHECKIN_PROGRESS_MAX format.
      this.totalLabel.setText(UiResources.CHECKIN_PROGRESS_MAX.format(new Object[]{max}));
      float progress = (float)(totalCheckins - min) / (float)(max - min);
      this.progressBar.animateTo(progress, animate, 0.25F);
   }

   /**
    * Supplies the footer table to the base screen; the table kept here is the one refreshContent
    * clears and refills.
    */
   @Override
   protected Table createFooter() {
      this.contentTable14 = new Table();
      this.contentTable14.padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      return this.contentTable14;
   }
}
