/*
 * Screen that lists a contest's rank reward tiers, one row per tier with its item icons, above a
 * footer showing the player's standing. The constructor takes the tier list from the ContestRule
 * and keeps the rankings model it is given, which may be null. createFooter works out
 * currentContest from the rankings' header count and the event's object state. refreshContent then
 * uses currentContest to highlight the matching row, and while currentContest is still null no row
 * is highlighted.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.ContestRule;
import com.prirevik.common.specialevent.rewards.RankReward;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.go_ui.ListModel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Iterator;
import java.util.List;
import app.SupportUtils;

public final class ContestRewardsScreen extends HeaderScrollScreen {
   private SpecialEvent<EventType> specialEvents;
   /**
    * Tier the player's rank falls into, set by createFooter. It is null until then, or when
    * findRewardTier finds no tier.
    */
   private RankReward<RewardDrop, LootItemKind, ResourceType, UnitType> currentContest;
   /**
    * Rankings model handed over from ContestsScreen. It may be null, and both the footer and the
    * row highlight check for that.
    */
   private ListModel contestInfo;
   private List<RankReward<RewardDrop, LootItemKind, ResourceType, UnitType>> contests;

   public ContestRewardsScreen(SpecialEvent<EventType> specialEvent, ContestRule<EventObjectiveType, RewardDrop, LootItemKind, ResourceType, UnitType> contestRule, ListModel contestInfo) {
      super("RankingsScreen", UiResources.rankingsTitle);
      this.specialEvents = specialEvent;
      this.contestInfo = contestInfo;
      // Only the rank tiers are kept; the rule itself is not stored.
      this.contests = contestRule.getRankRewards();
   }

   @Override
   public final void buildUi() {
      super.buildUi();
   }

   @Override
   protected final Table createFooter() {
      // The header count serves as the player's rank, and a missing model counts as 0.
      int headerCount = this.contestInfo == null?0:this.contestInfo.getHeaderCount();
      // The tier is looked up from the rank, the sequence in the player's state for this event,
      // and the event itself.
      this.currentContest = EventRewards.findRewardTier(headerCount, SupportUtils.game.getUser().getOrCreateObjectState(this.specialEvents.getId()).getSequence(), this.specialEvents);
      String rankText;
      // A rank is shown only when the count is positive and the player has points, meaning the
      // state's tick is above 0; otherwise the unranked text is used. Percent tiers are described
      // by describeTier, and all other tiers show the rank count in compact form.
      if(headerCount > 0 && SupportUtils.game.getUser().getOrCreateObjectState(this.specialEvents.getId()).getTick() > 0L) {
         if(this.currentContest != null && this.currentContest.isPercent()) {
            rankText = EventRewards.describeTier(this.currentContest, this.specialEvents);
         } else {
            rankText = UiIconPaths.formatCompact((long)headerCount);
         }
      } else {
         rankText = UiResources.unrankedText.toString();
      }

      String title = UiResources.timeLeftFormat.format(rankText);
      Table footer = new Table();
      footer.add(WidgetFactory.headingLabelSized(title, 18)).padBottom(UiIconPaths.scaleDp(10.0F));
      // The trophy table is built for any non-zero rank, but it is added only when the player has
      // points and isEligibleForTrophy accepts the rank.
      if(headerCount != 0) {
         Table trophyTable = EventRewards.buildTrophyTable(headerCount, this.skin);
         if(SupportUtils.game.getUser().getOrCreateObjectState(this.specialEvents.getId()).getTick() > 0L && EventRewards.isEligibleForTrophy(headerCount)) {
            footer.add(trophyTable).padLeft(UiIconPaths.scaleDp(7.0F));
         }
      }

      return footer;
   }

   @Override
   public final void refreshContent() {
      // The overlay is emptied first, so a repeated refresh rebuilds the list instead of appending
      // a second copy.
      this.overlayTable.clear();
      Stack panel = WidgetFactory.sunkenPanel(this.skin);
      Table rowsTable = new Table();
      RankReward previousReward = null;
      // Set to 0 once the first row is built, so every later row keeps its divider.
      byte firstRow = 1;
      Iterator rewardIterator = this.contests.iterator();

      // The outer loop runs only once: the inner loop builds every row, and the method then
      // returns.
      while(true) {
         while(rewardIterator.hasNext()) {
            RankReward reward = (RankReward)rewardIterator.next();
            Stack rowStack = new Stack();
            Table rowTable = new Table();
            Table dividerTable = new Table();
            dividerTable.add(WidgetFactory.horizontalDivider(this.skin)).expand().bottom().fillX();
            dividerTable.setRound(false);
            // The previous tier is passed so this tier can be described relative to it; for the
            // first row it is null.
            String tierText = EventRewards.describeTierWithPrefix(reward, previousReward, false);
            Table tierTable = new Table();
            tierTable.add(WidgetFactory.headingLabel(tierText)).left().padLeft(UiIconPaths.scaleDp(5.0F)).expandX();
            Table itemsTable = new Table();
            Iterator itemIterator = reward.getRewardItems().iterator();

            ItemIcon2 icon;
            while(itemIterator.hasNext()) {
               RewardDrop drop = (RewardDrop)itemIterator.next();
               icon = new ItemIcon2(this.skin, drop);
               icon.enableTooltip(true);
               icon.setAmount(drop.quantity);
               itemsTable.add(icon).pad(UiIconPaths.scaleDp(5.0F)).size(UiIconPaths.widthPercent(13.0F));
            }

            rowTable.add(dividerTable).padBottom(UiIconPaths.scaleDp(5.0F));
            rowTable.row();
            // no divider above the first tier
            if(firstRow != 0) {
               dividerTable.setVisible(false);
               firstRow = 0;
            }

            rowTable.add(tierTable).padBottom(UiIconPaths.scaleDp(3.0F)).left();
            rowTable.row();
            rowTable.add(itemsTable).padBottom(UiIconPaths.scaleDp(3.0F)).fillX();
            rowTable.row();
            Table highlight = WidgetFactory.highlightBorder(this.skin);
            // The highlight is added before the row content, so in the Stack it is drawn
            // underneath the content.
            rowStack.add(highlight);
            rowStack.add(rowTable);
            // highlight the tier the player currently falls into
            if(this.currentContest != null && this.contestInfo != null) {
               // A row is highlighted only when its tier index matches the current tier's index,
               // the player has a non-zero rank, and the player has points.
               highlight.setVisible(this.currentContest.getIndex() == reward.getIndex() && this.contestInfo.getHeaderCount() != 0 && SupportUtils.game.getUser().getOrCreateObjectState(this.specialEvents.getId()).getTick() > 0L);
            } else {
               highlight.setVisible(false);
            }

            rowsTable.add(rowStack);
            rowsTable.row();
            previousReward = reward;
         }

         panel.add(rowsTable);
         this.overlayTable.add(panel).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
         return;
      }
   }

   @Override
   protected final FeatureType getInfoData() {
      return FeatureType.CONTESTS;
   }
}
