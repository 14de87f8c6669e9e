/*
 * Builds a fixed information dialog with three stacked sections: a trophy row for the ranked arena
 * tiers with a description, a preview of one weekly reward, and a bulleted list of rules. All
 * widgets are created in the constructor and nothing is refreshed later, so the dialog shows the
 * values read when it is built. Every size passes through UiIconPaths scaling helpers, either
 * density-scaled dp or a percentage of width, so the layout tracks the screen. The sections are
 * built in the order rules, tiers, rewards, but they are placed in the order tiers, rewards,
 * rules.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.royalt.WeeklyReward;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeadingRow;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;

public final class AboutRoyalTournamentDialog extends BaseDialog {

   public AboutRoyalTournamentDialog() {
      super("About Royal Tournament");
      // Each rules row pairs a 10dp bullet image with a wrapping label, and defaults() applies its
      // padding to every cell added after this call.
      Table rulesTable = new HeadingRow(this.skin, UiResources.spriteSlot118);
      rulesTable.defaults().padTop(UiIconPaths.scaleDp(4.0F)).padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      rulesTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(4.0F));
      rulesTable.add(WidgetFactory.contentLabelAligned(UiResources.spriteSlot119, 14, 8)).expandX().fillX();
      rulesTable.row();
      rulesTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(4.0F));
      // The second rule is a format pattern, so the number it shows comes from the formatInt(3)
      // argument here and not from the resource text.
      rulesTable.add(WidgetFactory.contentLabelAligned(UiResources.spriteSlot120.format(new Object[]{DisplayStringUtil.formatInt(3)}), 14, 8)).expandX().fillX();
      rulesTable.row();
      rulesTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(4.0F));
      rulesTable.add(WidgetFactory.contentLabelAligned(UiResources.spriteSlot121, 14, 8)).expandX().fillX();
      rulesTable.row();
      rulesTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(4.0F));
      rulesTable.add(WidgetFactory.contentLabelAligned(UiResources.spriteSlot122, 14, 8)).expandX().fillX();
      rulesTable.row();
      // The last two rows put 5dp bottom padding on both the bullet and the label so the two cells
      // of a row stay aligned.
      rulesTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(4.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
      rulesTable.add(WidgetFactory.contentLabelAligned(UiResources.spriteSlot123, 14, 8)).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F));
      rulesTable.row();
      rulesTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(4.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
      rulesTable.add(WidgetFactory.contentLabelAligned(UiResources.spriteSlot124, 14, 8)).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F));
      Table tiersTable = new HeadingRow(this.skin, UiResources.uiResource40);
      Table headerTable = new Table();
      headerTable.row();
      headerTable.add(WidgetFactory.contentLabel(UiResources.tierColumnTitle)).expandX().right();
      headerTable.add(WidgetFactory.contentLabel(UiResources.rewardColumnTitle)).expandX().left().padLeft(UiIconPaths.scaleDp(4.0F));
      Table trophyRow = new Table();
      // DEFAULT is skipped, so only ranked tiers get a trophy cell.
      for(ArenaTier tier : ArenaTier.getTiers()) {
         if(tier != ArenaTier.DEFAULT) {
            // Each cell stacks a trophy over its tier name. The trophy width is 6 percent of the
            // screen plus 3 percent times ordinal over CHALLENGER's ordinal, so CHALLENGER gets 9
            // percent and a tier halfway to it gets 7.5 percent.
            Table tierCell = new Table();
            // Trophy icons grow with the tier rank
            tierCell.add(new Image(this.skin.getDrawable(UiIconPaths.getTrophyIconPath(tier)))).size(UiIconPaths.widthPercent(6.0F + (float)tier.ordinal() / (float)ArenaTier.CHALLENGER.ordinal() * 3.0F));
            tierCell.row();
            tierCell.add(WidgetFactory.contentLabelSized(DisplayStringUtil.guildLeagueText(tier, 0), 12));
            // bottom() lines up cells of different heights along their lower edge, so larger
            // trophies extend upward.
            trophyRow.add(tierCell).bottom().padLeft(UiIconPaths.widthPercent(2.0F)).padRight(UiIconPaths.widthPercent(2.0F));
         }
      }
      // Transform must be on for setScale to affect drawing. The origin sits at half the screen
      // width and half the row's preferred height, so the row shrinks to 90 percent around that
      // point.
      trophyRow.setTransform(true);
      trophyRow.setOrigin(UiIconPaths.widthPercent(50.0F), trophyRow.getPrefHeight() / 2.0F);
      trophyRow.setScale(0.9F);
      // The negative padding lets the trophy row reach 4 percent of the width past each side of
      // the section.
      tiersTable.add(trophyRow).padLeft(UiIconPaths.widthPercent(-4.0F)).padRight(UiIconPaths.widthPercent(-4.0F));
      tiersTable.row();
      tiersTable.add(WidgetFactory.contentLabelColoredAligned(UiResources.descriptionText, 12, "bright_blue", 8)).expandX().fillX().padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
      WeeklyReward weeklyReward = RoyalTournamentStats.getReward(ArenaTier.CHALLENGER, 1, 1);
      Table rewardsTable = new HeadingRow(this.skin, UiResources.spriteSlot126);
      // uniformX gives every reward cell the same width, and because row() is never called, all
      // rewards sit on one line.
      rewardsTable.defaults().pad(UiIconPaths.scaleDp(4.0F)).uniformX();
      // The gold and token entries each appear only when their value is positive; gold shows its
      // multiplier in compact form followed by a suffix string.
      if(weeklyReward.getGoldMultiplier() > 0.0F) {
         Label goldLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompactFloat(weeklyReward.getGoldMultiplier()) + UiResources.spriteSlot125);
         Table goldRow = new Table();
         // The icon is sized to 1.5 times the label height so it scales with the font.
         goldRow.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(goldLabel.getPrefHeight() * 1.5F);
         goldRow.add(goldLabel).expandX().left().padLeft(UiIconPaths.scaleDp(2.0F));
         rewardsTable.add(goldRow);
      }

      if(weeklyReward.getRoyalTokens() > 0) {
         Label tokenLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompact((long)weeklyReward.getRoyalTokens()));
         Table tokenRow = new Table();
         tokenRow.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.ROYAL_T_TOKENS)))).size(tokenLabel.getPrefHeight() * 1.5F);
         tokenRow.add(tokenLabel).expandX().left().padLeft(UiIconPaths.scaleDp(2.0F));
         rewardsTable.add(tokenRow);
      }

      List<RewardDrop> rewards = weeklyReward.getRewards();
      // Each drop becomes a 20dp icon with a tooltip; an empty list adds nothing.
      if(!rewards.isEmpty()) {
         for(RewardDrop drop : rewards) {
            ItemIcon2 icon = new ItemIcon2(this.skin, drop);
            icon.enableTooltip(true);
            rewardsTable.add(icon).size(UiIconPaths.scaleDp(20.0F)).padLeft(UiIconPaths.scaleDp(2.0F));
         }
      }

      this.contentTable.add(tiersTable).expandX().fillX();
      this.contentTable.row();
      this.contentTable.add(rewardsTable).expandX().fillX().center();
      this.contentTable.row();
      this.contentTable.add(rulesTable).expandX().fillX();
      this.contentTable.padBottom(UiIconPaths.scaleDp(30.0F));
   }
}
