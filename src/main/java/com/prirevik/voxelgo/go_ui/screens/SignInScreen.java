/*
 * Shows the daily sign-in rewards as a five-column grid of day cells, a detail row for the
 * selected day and, when no hero-type reward is in the list, a hero hint. buildUi builds the grid
 * and the detail table, then calls updateReward for today's index. The listeners registered in the
 * constructor later call updateReward(0), so both tables must exist before any event arrives. The
 * footer holds the sign-in tabs, with a premium pass button stacked on top if a pass is active or
 * any pass count is positive.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.effects.NoopStateA;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.RewardDayCell;
import com.prirevik.voxelgo.go_ui.widgets.SignInPanel2;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Iterator;
import app.SupportUtils;

public final class SignInScreen extends HeaderScrollScreen {
   private Table rewardsTable;
   private Table detailTable;
   private SignInPanel2 tabs;

   public SignInScreen() {
      super("SignInScreen", UiResources.SIGN_IN_TITLE);
      // If the sign-in window has already ended by server time, special events are requested from
      // the server again.
      if(DailySignin.getWindowEnd() <= TimeUtil.serverNow()) {
         ServerRequests.refreshSpecialEvents();
      }

      // Both listeners end up calling updateReward(0).
      this.addManagedListener(NoopStateA.class, new SignInBonusEventListener(this));
      this.addManagedListener(SlotState.class, new SignInFilteredEventListener(this));
      this.requireSounds("sign_in_reward");
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      this.rewardsTable = new Table();
      this.rewardsTable.padTop(UiIconPaths.scaleDp(3.0F)).padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      // All cells share one uniform size: a fifth of the screen width after 36dp is taken off. For
      // example, if widthPercent(100) is 400 and scaleDp(36) is 36, each cell is 364 / 5 = 72.8.
      this.rewardsTable.defaults().uniform().space(UiIconPaths.scaleDp(3.0F)).size((UiIconPaths.widthPercent(100.0F) - UiIconPaths.scaleDp(36.0F)) / 5.0F);
      // Runs before getRewardList, so the list is read after any reset.
      DailySignin.resetSigninIfExpired(SupportUtils.game.getUser());

      boolean hasHeroReward = false;
      // Days start at 0 and follow list order, so each cell's getDay() equals its child index in
      // rewardsTable.
      int day = 0;
      for(RewardDrop drop : DailySignin.getRewardList(SupportUtils.game.getUser())) {
         RewardDayCell cell = new RewardDayCell(SignInScreen.this.skin);
         cell.setDetailsEnabled(true);
         cell.setDay(day++);
         this.rewardsTable.add(cell);
         // Ascension shard, hero and stone rewards get the white frame and suppress the hero hint. The
         // switch has no breaks, so all three cases run the same code.
         switch(ItemStats.getCategory(drop.itemType)) {
         case ASCENSION_SHARD:
         case HERO:
         case STONE:
            cell.showFrame();
            hasHeroReward = true;
         }

         // Five reward cells per row.
         if(this.rewardsTable.getChildren().size % 5 == 0) {
            // Only cells are children, because row() adds none, so the count equals the cells
            // placed and a new row starts after the 5th, 10th and so on.
            this.rewardsTable.row();
         }
      }

      this.detailTable = new Table();
      Table content = new Table();
      content.add(this.detailTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      content.row();
      if(!hasHeroReward) {
         Image heroIcon = new Image(this.skin.getDrawable("common/common/icon_heroes"), Scaling.fit);
         DistanceFieldLabel hintLabel = WidgetFactory.contentLabelAligned(UiResources.HERO_HINT, 14, 8);
         Table hintTable = new Table();
         hintTable.add(heroIcon).size(UiIconPaths.widthPercent(12.0F)).expandY().top().padLeft(UiIconPaths.scaleDp(10.0F));
         hintTable.add(hintLabel).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F));
         // The negative bottom padding of 20dp pulls the rewards grid up toward the hint.
         content.add(hintTable).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(-20.0F));
         content.row();
      }

      // The rewards grid goes last, below the detail row and the optional hint.
      content.add(this.rewardsTable).expand().fill().top();
      this.overlayTable.add(content).expand().fill();
      // Selects today's entry, which needs rewardsTable and detailTable; both were built above.
      this.updateReward(DailySignin.getCurrentDayIndex(SupportUtils.game.getUser()));
   }

   @Override
   protected final Table createFooter() {
      Table table = new Table();
      Button passButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.PREMIUM_PASS_LABEL, StandardButtonStyle.BLUE);
      if(NotificationBadges.hasClaimableMilestones(SupportUtils.game.getUser())) {
         WidgetFactory.redDotOverlay(this.skin, passButton);
      }

      passButton.addListener(new PremiumPassClickListener(this));
      table.add(passButton).minWidth(UiIconPaths.scaleDp(100.0F)).expand().right().padRight(UiIconPaths.scaleDp(8.0F));
      this.tabs = new SignInPanel2(this.skin, this);
      this.tabs.setItemId(DailySignin.getCurrentDayIndex(SupportUtils.game.getUser()));
      // The stack draws the pass button table over the tabs, so both share the footer's space.
      Stack stack = new Stack();
      stack.add(this.tabs);
      boolean hasPass;
      // A pass counts as active when the event schedule returns one for the player's shard.
      if(EventSchedules.getActivePremiumPass(this.player.getShardId()) != null) {
         hasPass = true;
      } else {
         hasPass = false;
      }

      boolean showPassButton;
      if(!hasPass) {
         // With no active pass, the button still shows if any stored pass count is above zero.
         // showPassButton is reset to false before each check and set true on the first positive
         // count, so with no counts it stays false.
         Iterator<Integer> counts = SupportUtils.game.getUser().getPassCounts().values().iterator();

         while(true) {
            showPassButton = hasPass;
            if(!counts.hasNext()) {
               break;
            }

            if(counts.next().intValue() > 0) {
               showPassButton = true;
               break;
            }
         }
      } else {
         showPassButton = true;
      }

      if(showPassButton) {
         stack.add(table);
      }

      // The variable is reused for the outer wrapper, which fills the footer with the stack; the
      // pass button table was already added to the stack or dropped.
      table = new Table();
      table.add(stack).expand().fill();
      return table;
   }

   public final void updateReward(int index) {
      // index is a child index in rewardsTable, so buildUi must have run and index must be below
      // the number of reward cells. The detail row is cleared and rebuilt for that day on every
      // call.
      RewardDayCell cell = (RewardDayCell)this.rewardsTable.getChildren().get(index);
      cell.setDetailsEnabled(true);
      cell.setStatus(DailySignin.getClaimStatus(SupportUtils.game.getUser(), index), false);
      this.detailTable.clearChildren();
      Label infoLabel = WidgetFactory.contentLabelColored(UiResources.SIGN_IN_INFO, 14, "gold");
      infoLabel.setWrap(true);
      // First formatted with the cell's own day, which equals index because days follow child
      // order; the text is set again below using index.
      Label bonusLabel = WidgetFactory.contentLabelColored(UiResources.SIGN_IN_VIP_BONUS.format(Integer.valueOf(DailySignin.getDayBonusLevel(cell.getDay()))), 14, "gold");
      bonusLabel.setWrap(true);
      // A VIP button and its listener are created on every call, but only the bonus branch adds
      // the button to the table.
      Button vipButton = WidgetFactory.pillButton(this.skin, UiResources.VIP_LABEL);
      vipButton.addListener(new SignInVipListener(this));
      // A bonus level of 0 or more shows the VIP icon, the bonus text and the VIP button; a
      // negative level shows only the general info text.
      if(DailySignin.getDayBonusLevel(index) >= 0) {
         bonusLabel.setText(UiResources.SIGN_IN_VIP_BONUS.format(Integer.valueOf(DailySignin.getDayBonusLevel(index))));
         Image vipIcon = new Image(this.skin.getDrawable("common/common/icon_vip_level"), Scaling.fit);
         this.detailTable.add(vipIcon).size(UiIconPaths.widthPercent(20.0F));
         this.detailTable.add(bonusLabel).expandX().fill().padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
         this.detailTable.add(vipButton).padRight(UiIconPaths.scaleDp(5.0F));
      } else {
         this.detailTable.add(infoLabel).expandX().fillX().pad(UiIconPaths.scaleDp(10.0F), UiIconPaths.scaleDp(10.0F), 0.0F, UiIconPaths.scaleDp(10.0F));
      }

   }

   @Override
   protected final FeatureType getInfoData() {
      return FeatureType.SIGN_IN;
   }

   @Override
   public final void refresh() {
   }
}
