/*
 * Builds the first dialog shown for an unclaimed war season reward, with the season number
 * appended to the title. The left cell shows the crown count. The right cell shows either the
 * numbered rank with its progress or the score with the rank tier name. The claim button passes
 * the reward and the caller's callback to WarRankRewardsClickListener, which either claims
 * directly or opens WarRankDetailDialog. Like the detail dialog, it has no close button and no
 * outside-click close.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class WarRankRewardsDialog extends BaseDialog {
   public WarRankRewardsDialog(UnclaimedSeasonReward reward, DialogCallback callback) {
      super(UiResources.seasonRewardTitle + " " + DisplayStringUtil.formatInt(reward.season));
      DistanceFieldLabel descriptionLabel = WidgetFactory.contentLabelAligned(UiResources.seasonRewardDescription, 16, 1);
      Table crownTable = new Table();
      Table rankTable = new Table();
      crownTable.add(new Image(this.skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiIconPaths.scaleDp(35.0F));
      crownTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.formatInt(reward.crowns), 16));
      // A rank above zero shows the rank format and progress toward progressGoal. A rank of zero
      // or below falls back to the formatted score over the localized tier name, so rank 0 with
      // score 1500 shows the score 1500 above the tier label.
      if(reward.rank > 0) {
         rankTable.add(WidgetFactory.headingLabelSized(UiResources.rankFormat.format(Integer.valueOf(reward.rank)), 20));
         rankTable.row();
         rankTable.add(WidgetFactory.contentLabelSized(UiResources.progressFormat.format(Integer.valueOf(reward.progress), Integer.valueOf(reward.progressGoal)), 16));
      } else {
         rankTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.formatInt(reward.score), 20));
         rankTable.row();
         rankTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.formatLocalized("WAR_RANK_" + reward.rankTier.name(), DisplayStringUtil.getLocale()), 16));
      }

      Table infoTable = new Table();
      // uniform() gives both info cells the same size, so the crown and rank columns stay balanced
      // however wide their labels are.
      infoTable.defaults().uniform();
      infoTable.add(crownTable).expandX().top().left().pad(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      infoTable.add(rankTable).expandX().top().right().pad(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(10.0F));
      Table buttonTable = new Table();
      Button claimButton = WidgetFactory.pillButton(this.skin, UiResources.claimText);
      claimButton.addListener(new WarRankRewardsClickListener(this, reward, callback));
      buttonTable.add(claimButton).width(UiIconPaths.widthPercent(30.0F));
      this.topTable.add(descriptionLabel).width(UiIconPaths.widthPercent(55.0F)).top().padTop(UiIconPaths.scaleDp(-3.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
      this.topTable.row();
      this.topTable.add(infoTable).expandX().padBottom(UiIconPaths.scaleDp(10.0F));
      this.topTable.row();
      this.topTable.add(buttonTable).bottom().pad(UiIconPaths.scaleDp(5.0F));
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
