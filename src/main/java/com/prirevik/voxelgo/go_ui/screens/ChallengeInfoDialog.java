/*
 * Builds a two-view info dialog for one challenge type: a mode list with tips, and a details view
 * with the VIP note and extra notes. The constructor shows the mode list and adds back and next
 * arrows to the bottom table. Each arrow's listener sets the shared expanded flag, rebuilds the
 * content through populateChallenges or showDetails, and then shows only the arrow tied to the
 * other view. Both views clear contentTable first, so switching between them any number of times
 * never stacks panels.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ChallengeType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ChallengeInfoDialog extends BaseDialog {

   /**
    * Set by the expand and collapse listeners before they update the arrows, because each arrow's
    * visibility is read from this flag. It starts false, so the dialog opens on the mode list.
    */
   boolean expanded = false;

   /**
    * Replaces the content with two sunken panels: one with mode names and descriptions, and one
    * with a header and three bulleted tips. It also resets the title, because showDetails changes
    * it.
    */
   private void populateChallenges(ChallengeType type) {
      this.titleLabel.setText(UiResources.CHALLENGES_INFO_TITLE);
      // Without this clear, a rebuild would be added below the details view or below an earlier
      // mode list.
      this.contentTable.clearChildren();
      DistanceFieldLabel modesHeader = WidgetFactory.headingLabel(UiResources.CHALLENGE_MODES_HEADER);
      Stack modesPanel = WidgetFactory.sunkenPanel(this.skin);
      Table modesTable = new Table();
      modesTable.padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
      // A minimum width on the header cell sets a floor for the whole column, so the panel does
      // not shrink to fit short lines.
      modesTable.add(modesHeader).expandX().left().padTop(UiIconPaths.scaleDp(5.0F)).minWidth(UiIconPaths.widthPercent(70.0F));
      BattleMode[] modes;
      // HONOR lists the modes in ChallengesStats.damageTypes, and every other type lists
      // statTypes. If the chosen collection is empty, the first panel holds only its header.
      if(type == ChallengeType.HONOR) {
         modes = ChallengesStats.damageTypes.toArray(new BattleMode[0]);
      } else {
         modes = ChallengesStats.statTypes.toArray(new BattleMode[0]);
      }

      BattleMode[] modeArray = modes;
      int count = modes.length;

      // Each mode adds two rows: a left-aligned name and a full-width description below it. Three
      // modes therefore give six rows under the header.
      for(int index = 0; index < count; ++index) {
         BattleMode mode = modeArray[index];
         DistanceFieldLabel nameLabel = WidgetFactory.defaultLabel(DisplayStringUtil.gameModeName(mode));
         DistanceFieldLabel aboutLabel = WidgetFactory.contentLabelAligned(DisplayStringUtil.aboutText(mode), 14, 8);
         modesTable.row();
         modesTable.add(nameLabel).expandX().left().padTop(UiIconPaths.scaleDp(10.0F));
         modesTable.row();
         modesTable.add(aboutLabel).expandX().fillX();
      }

      modesPanel.add(modesTable);
      DistanceFieldLabel tipsHeader = WidgetFactory.headingLabel(UiResources.CHALLENGE_TIPS_HEADER);
      DistanceFieldLabel tip1 = WidgetFactory.contentLabelAligned(UiResources.CHALLENGE_TIP_1, 14, 8);
      DistanceFieldLabel tip2 = WidgetFactory.contentLabelAligned(UiResources.CHALLENGE_TIP_2, 14, 8);
      DistanceFieldLabel tip3 = WidgetFactory.contentLabelAligned(UiResources.CHALLENGE_TIP_3, 14, 8);
      Stack tipsPanel = WidgetFactory.sunkenPanel(this.skin);
      Table tipsTable = new Table();
      tipsTable.padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      // The header spans both columns because each tip row below puts a bullet image in column one
      // and the text in column two.
      tipsTable.add(tipsHeader).colspan(2).expandX().left().padTop(UiIconPaths.scaleDp(5.0F)).minWidth(UiIconPaths.widthPercent(70.0F));
      tipsTable.row();
      // The bullet is pinned to the top of its cell so it lines up with the first line of a
      // wrapped tip.
      tipsTable.add(new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15.0F)).padTop(UiIconPaths.scaleDp(10.0F));
      tipsTable.add(tip1).expandX().fillX().left().padTop(UiIconPaths.scaleDp(10.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
      tipsTable.row();
      tipsTable.add(new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15.0F)).padTop(UiIconPaths.scaleDp(10.0F));
      tipsTable.add(tip2).expandX().fillX().left().padTop(UiIconPaths.scaleDp(10.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
      tipsTable.row();
      // Only the last row gets bottom padding, which leaves a margin under the final tip.
      tipsTable.add(new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15.0F)).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
      tipsTable.add(tip3).expandX().fillX().left().padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
      tipsPanel.add(tipsTable);
      this.contentTable.add(modesPanel).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F));
      this.contentTable.row();
      this.contentTable.add(tipsPanel).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(20.0F));
   }

   /**
    * The arrows are created before the listeners so each listener can hold both buttons. Next
    * switches to details, and back rebuilds the mode list for this same type.
    */
   public ChallengeInfoDialog(ChallengeType type) {
      super(UiResources.CHALLENGES_INFO_TITLE);
      final WidgetGroup nextArrow = WidgetFactory.arrowButton(this.skin, false);
      final WidgetGroup backArrow = WidgetFactory.arrowButton(this.skin, true);
      nextArrow.addListener(new ExpandDetailsListener(this, backArrow, nextArrow));
      backArrow.addListener(new CollapseDetailsListener(this, type, backArrow, nextArrow));
      backArrow.setVisible(this.expanded);
      nextArrow.setVisible(!this.expanded);
      this.populateChallenges(type);
      Table arrowTable = new Table();
      // The negative padding pushes each arrow 25 scaled units past the table edge. Expand with
      // left or right alignment keeps back on the left and next on the right.
      arrowTable.add(backArrow).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expand().left().padLeft(UiIconPaths.scaleDp(-25.0F));
      arrowTable.add(nextArrow).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expand().right().padRight(UiIconPaths.scaleDp(-25.0F));
      this.bottomTable.add(arrowTable).expand().fill();
   }

   static void showChallenges(ChallengeInfoDialog dialog, ChallengeType type) {
      dialog.populateChallenges(type);
   }

   /**
    * Replaces the content with a details panel and an extras panel, and changes the title,
    * mirroring populateChallenges.
    */
   static void showDetails(ChallengeInfoDialog dialog) {
      dialog.titleLabel.setText(UiResources.CHALLENGE_DETAILS_TITLE);
      dialog.contentTable.clearChildren();
      DistanceFieldLabel detailsHeader = WidgetFactory.headingLabel(UiResources.CHALLENGE_DETAILS_HEADER);
      Stack detailsPanel = WidgetFactory.sunkenPanel(dialog.skin);
      Table detailsTable = new Table();
      detailsTable.padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
      detailsTable.add(detailsHeader).expandX().left().padTop(UiIconPaths.scaleDp(5.0F)).minWidth(UiIconPaths.widthPercent(70.0F)).colspan(2);
      // The first VIP level that VIPStats.findFirstLevel reports for the mega raid bonus is passed
      // as the only format argument. For example, a result of 3 puts 3 into the message.
      DistanceFieldLabel vipLabel = WidgetFactory.contentLabelAligned(UiResources.MEGA_RAID_VIP_INFO.format(new Object[]{Integer.valueOf(VIPStats.findFirstLevel(BonusType.MEGA_RAID))}), 14, 8);
      DistanceFieldLabel detail1 = WidgetFactory.contentLabelAligned(UiResources.CHALLENGE_DETAIL_1, 14, 8);
      DistanceFieldLabel detail2 = WidgetFactory.contentLabelAligned(UiResources.CHALLENGE_DETAIL_2, 14, 8);
      DistanceFieldLabel detail3 = WidgetFactory.contentLabelAligned(UiResources.CHALLENGE_DETAIL_3, 14, 8);
      detailsTable.row();
      detailsTable.add(new Image(dialog.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15.0F)).padTop(UiIconPaths.scaleDp(10.0F));
      detailsTable.add(vipLabel).growX().padTop(UiIconPaths.scaleDp(10.0F));
      detailsTable.row();
      detailsTable.add(new Image(dialog.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15.0F)).padTop(UiIconPaths.scaleDp(10.0F));
      detailsTable.add(detail1).growX().padTop(UiIconPaths.scaleDp(10.0F));
      detailsTable.row();
      detailsTable.add(new Image(dialog.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15.0F)).padTop(UiIconPaths.scaleDp(10.0F));
      detailsTable.add(detail2).growX().padTop(UiIconPaths.scaleDp(10.0F));
      detailsTable.row();
      detailsTable.add(new Image(dialog.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15.0F)).padTop(UiIconPaths.scaleDp(10.0F));
      detailsTable.add(detail3).growX().padTop(UiIconPaths.scaleDp(10.0F));
      detailsPanel.add(detailsTable);
      DistanceFieldLabel extraHeader = WidgetFactory.headingLabel(UiResources.CHALLENGE_EXTRA_HEADER);
      DistanceFieldLabel extra1 = WidgetFactory.contentLabelAligned(UiResources.CHALLENGE_EXTRA_1, 14, 8);
      DistanceFieldLabel extra2 = WidgetFactory.contentLabelAligned(UiResources.CHALLENGE_EXTRA_2, 14, 8);
      Stack extraPanel = WidgetFactory.sunkenPanel(dialog.skin);
      Table extraTable = new Table();
      extraTable.padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      extraTable.add(extraHeader).colspan(2).expandX().left().padTop(UiIconPaths.scaleDp(5.0F)).minWidth(UiIconPaths.widthPercent(70.0F));
      extraTable.row();
      extraTable.add(new Image(dialog.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15.0F)).padTop(UiIconPaths.scaleDp(10.0F));
      extraTable.add(extra1).expandX().fillX().left().padTop(UiIconPaths.scaleDp(10.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
      extraTable.row();
      extraTable.add(new Image(dialog.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).expandY().top().size(UiIconPaths.scaleDp(15.0F)).padTop(UiIconPaths.scaleDp(10.0F));
      extraTable.add(extra2).expandX().fillX().left().padTop(UiIconPaths.scaleDp(10.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
      extraPanel.add(extraTable);
      dialog.contentTable.add(detailsPanel).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F));
      dialog.contentTable.row();
      dialog.contentTable.add(extraPanel).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(20.0F));
   }
}
