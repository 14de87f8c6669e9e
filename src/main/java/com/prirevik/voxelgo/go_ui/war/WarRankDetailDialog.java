/*
 * Builds a dialog that lists what a war season reward grants: a localized rank tier heading, one
 * icon-and-amount row for each positive reward field, and a claim button. Rows appear in a fixed
 * order of diamonds, war tokens, gold, hero XP, guild scrip, then war boxes. The claim button's
 * listener sends the claim and hides the dialog. The dialog has no close button and ignores
 * outside clicks.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class WarRankDetailDialog extends BaseDialog {
   public WarRankDetailDialog(UnclaimedSeasonReward reward) {
      super(UiResources.rewardsTitle);
      // The tier key is built from the enum constant name, so a tier constant X gives the key
      // WAR_RANK_X. That key is localized for the current locale and then placed into the rank
      // rewards format.
      DistanceFieldLabel descriptionLabel = WidgetFactory.contentLabelAligned(UiResources.rankRewardsFormat.format(DisplayStringUtil.formatLocalized("WAR_RANK_" + reward.rankTier.name(), DisplayStringUtil.getLocale())), 16, 1);
      Table rewardTable = new Table();
      Table diamondTable = new Table();
      diamondTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)), Scaling.fit)).size(UiIconPaths.scaleDp(28.0F)).padRight(UiIconPaths.scaleDp(3.0F));
      diamondTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.formatInt(reward.diamonds), 16));
      Table warTokenTable = new Table();
      warTokenTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.WAR_TOKENS)), Scaling.fit)).size(UiIconPaths.scaleDp(30.0F)).padRight(UiIconPaths.scaleDp(3.0F));
      warTokenTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.formatInt(reward.warTokens), 16));
      Table warBoxTable = new Table();
      warBoxTable.add(new Image(this.skin.getDrawable("external_war/external_war/war_box"), Scaling.fit)).size(UiIconPaths.scaleDp(28.0F)).padRight(UiIconPaths.scaleDp(3.0F));
      warBoxTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.formatInt(reward.warBoxes), 16));
      // Each reward row is added only when its amount is above zero, and row() follows so the next
      // reward starts on a new line; a zero or negative field leaves no gap.
      if(reward.diamonds > 0) {
         rewardTable.add(this.buildRewardRow(ResourceType.DIAMONDS, reward.diamonds)).expandX().center();
         rewardTable.row();
      }

      if(reward.warTokens > 0) {
         rewardTable.add(this.buildRewardRow(ResourceType.WAR_TOKENS, reward.warTokens)).expandX().center();
         rewardTable.row();
      }

      if(reward.gold > 0) {
         rewardTable.add(this.buildRewardRow(ResourceType.GOLD, reward.gold)).expandX().center();
         rewardTable.row();
      }

      if(reward.heroXp > 0) {
         rewardTable.add(this.buildRewardRow(ResourceType.HERO_XP, reward.heroXp)).expandX().center();
         rewardTable.row();
      }

      if(reward.guildScrip > 0) {
         rewardTable.add(this.buildRewardRow(ResourceType.GUILD_SCRIP, reward.guildScrip)).expandX().center();
         rewardTable.row();
      }

      // War boxes use a fixed atlas drawable rather than a currency icon, so they reuse
      // warBoxTable with its 28dp icon; as the last entry, no row() follows.
      if(reward.warBoxes > 0) {
         rewardTable.add(warBoxTable).expandX().center();
      }

      Table buttonTable = new Table();
      Button claimButton = WidgetFactory.pillButton(this.skin, UiResources.claimText);
      claimButton.addListener(new WarRankDetailClickListener(this, reward));
      buttonTable.add(claimButton).width(UiIconPaths.widthPercent(30.0F));
      // The negative top padding of -3dp pulls the description toward the title, and its width is
      // limited to UiIconPaths.widthPercent(55).
      this.topTable.add(descriptionLabel).width(UiIconPaths.widthPercent(55.0F)).top().padTop(UiIconPaths.scaleDp(-3.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
      this.topTable.row();
      this.topTable.add(rewardTable).expandX().padBottom(UiIconPaths.scaleDp(10.0F));
      this.topTable.row();
      this.topTable.add(buttonTable).bottom().pad(UiIconPaths.scaleDp(5.0F));
   }

   /**
    * Builds one reward line: the resource's currency icon at 30dp, scaled to fit, a 3dp gap, then
    * the amount formatted by DisplayStringUtil.formatInt at text size 16.
    */
   private Table buildRewardRow(ResourceType type, int amount) {
      Table row = new Table();
      row.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(type)), Scaling.fit)).size(UiIconPaths.scaleDp(30.0F)).padRight(UiIconPaths.scaleDp(3.0F));
      row.add(WidgetFactory.contentLabelSized(DisplayStringUtil.formatInt(amount), 16));
      return row;
   }

   @Override
   protected final boolean hasCloseButton() {
      return false;
   }

   @Override
   protected final boolean closesOnOutsideClick() {
      return false;
   }
}
