/*
 * Shows the outcome of a finished war. Both guilds sit in side columns with name, crowns and keep
 * image, the player's rewards sit between them, and both scores appear beneath. The outcome from
 * computeSide sets both the title and the button text. The auto-donate checkbox lives in
 * autoDonateTable, which rebuildContent empties and refills from the user's current account flag;
 * the constructor calls it once, and AutoDonateCallback calls it again after each flag request or
 * cancelled prompt. The claim button hides the dialog, while close is empty and both dismissal
 * options return false.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarGuildSummary;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarResult;

import java.util.Map;

import app.SupportUtils;

public abstract class WarResultDialog extends BaseDialog {
   /**
    * Fixed holder that keeps its place in the button table while rebuildContent swaps the checkbox
    * inside it.
    */
   private Table autoDonateTable;

   public WarResultDialog(WarResult result) {
      // computeSide runs here and again for the button text; both calls read the same result, so
      // title and button always agree.
      super(titleFor(computeSide(result)));
      // The crown change is always listed, even at zero, while war tokens and the other rewards
      // appear only when above zero.
      Label crownLabel = pointsLabel(result.war.yourGuild.crownChange);
      int warTokens = result.warTokenReward;
      Label warTokenLabel = pointsLabel(warTokens);
      this.autoDonateTable = new Table();
      Table rewardTable = new Table();
      rewardTable.add(UiIconPaths.createIconLabelRow(this.skin, "external_war/external_war/icon_war_crown", crownLabel, true));
      rewardTable.row();
      if(warTokens > 0) {
         rewardTable.add(UiIconPaths.createIconLabelRow(this.skin, UiIconPaths.getCurrencyIcon(ResourceType.WAR_TOKENS), warTokenLabel, true));
         rewardTable.row();
      }

      // Other reward types with positive amounts follow, in the map's iteration order.
      for(Map.Entry<ResourceType, Integer> entry : result.otherRewards.entrySet()) {
         if(entry.getValue().intValue() > 0) {
            rewardTable.add(UiIconPaths.createIconLabelRow(this.skin, UiIconPaths.getCurrencyIcon(entry.getKey()), pointsLabel(entry.getValue().intValue()), true));
            rewardTable.row();
         }
      }

      // Only a victory gets the victory button text; draws and defeats share the result text.
      Button closeButton = WidgetFactory.pillButton(this.skin, computeSide(result) == WarOutcome.VICTORY?UiResources.victoryButtonText:UiResources.resultButtonText);
      closeButton.addListener(new WarResultClickListener(this, result));
      DistanceFieldLabel ownScoreLabel = WidgetFactory.headingLabelColored(UiResources.scoreFormat.format(UiIconPaths.formatCompact((long)result.war.yourGuild.points)), 18, "white");
      (new Table()).add(ownScoreLabel);
      DistanceFieldLabel enemyScoreLabel = WidgetFactory.headingLabelColored(UiResources.scoreFormat.format(UiIconPaths.formatCompact((long)result.war.enemyGuild.points)), 18, "white");
      (new Table()).add(enemyScoreLabel);
      Table buttonTable = new Table();
      buttonTable.add(this.autoDonateTable).space(UiIconPaths.scaleDp(5.0F));
      buttonTable.row();
      buttonTable.add(closeButton);
      this.bottomTable.padTop(UiIconPaths.scaleDp(10.0F));
      // Own guild goes on the left and enemy on the right. The boolean sets the alignment and is
      // passed inverted to the keep icon lookup.
      this.bottomTable.add(this.buildPlayerColumn(result.war.yourGuild, false)).expandX().fillY().left();
      this.bottomTable.add(rewardTable);
      this.bottomTable.add(this.buildPlayerColumn(result.war.enemyGuild, true)).expandX().fillY().right();
      this.bottomTable.row();
      this.bottomTable.add(ownScoreLabel).expandX().center();
      this.bottomTable.add();
      this.bottomTable.add(enemyScoreLabel).expandX().center();
      this.bottomTable.row();
      // The button table spans all three columns, so it sits under the whole layout rather than
      // one column.
      this.bottomTable.add(buttonTable).padTop(UiIconPaths.scaleDp(15.0F)).padBottom(UiIconPaths.scaleDp(10.0F)).colspan(3);
      this.rebuildContent();
   }

   private static CharSequence titleFor(int outcome) {
      CharSequence title;
      if(outcome == WarOutcome.VICTORY) {
         title = UiResources.victoryTitle;
      } else if(outcome == WarOutcome.DRAW) {
         title = UiResources.drawTitle;
      } else if(outcome == WarOutcome.DEFEAT) {
         title = UiResources.defeatTitle;
      } else {
         title = "";
      }

      return title;
   }

   private static Label pointsLabel(int points) {
      // Colour follows the sign: green above zero, white at zero, red below, so a crown change of
      // -2 shows in red.
      return WidgetFactory.headingLabelColored(UiIconPaths.formatSigned(points), 20, points > 0?"green":(points == 0?"white":"red"));
   }

   private Table buildPlayerColumn(WarGuildSummary guild, boolean alignRight) {
      Table column = new Table();
      if(alignRight) {
         column.defaults().right().padRight(UiIconPaths.scaleDp(10.0F));
      } else {
         column.defaults().left().padLeft(UiIconPaths.scaleDp(10.0F));
      }

      Image keepImage = new Image(this.skin.getDrawable(UiIconPaths.getTowerLabelByIndex(WarLineupSlot.KEEP, guild.keepLevel, !alignRight, guild.keepDestroyed)), Scaling.fit);
      // 16 and 8 are libGDX Align.right and Align.left, which pin the keep image to the column's
      // outer edge.
      keepImage.setAlign(alignRight?16:8);
      column.add(WidgetFactory.headingLabelSized(guild.guild.name, 20)).expandX();
      column.row();
      column.add(UiIconPaths.createRatioLabelRow(this.skin, "external_war/external_war/icon_war_crown", guild.crowns, 18, alignRight)).expandX().padTop(UiIconPaths.scaleDp(5.0F));
      // Side padding is cleared for the keep row, so the image is not indented like the text rows
      // above it.
      column.row().padLeft(0.0F).padRight(0.0F);
      column.add(keepImage).size(UiIconPaths.scaleDp(100.0F)).expandY().bottom().padTop(UiIconPaths.scaleDp(5.0F));
      return column;
   }

   // Version 2 wars are decided by crowns; older ones by destroyed keeps, then by score.
   private static int computeSide(WarResult result) {
      // For example, version 2 with a crownChange of 0 counts as a defeat, never a draw. An older
      // war where both keeps fell and the points are 120 to 80 is a victory.
      int side;
      if(result.warVersion == 2) {
         if(result.war.yourGuild.crownChange > 0) {
            side = WarOutcome.VICTORY;
         } else {
            side = WarOutcome.DEFEAT;
         }
      } else if(!result.war.yourGuild.keepDestroyed && result.war.enemyGuild.keepDestroyed) {
         side = WarOutcome.VICTORY;
      } else if(result.war.yourGuild.keepDestroyed && !result.war.enemyGuild.keepDestroyed) {
         side = WarOutcome.DEFEAT;
      } else if(result.war.yourGuild.points > result.war.enemyGuild.points) {
         side = WarOutcome.VICTORY;
      } else if(result.war.yourGuild.points < result.war.enemyGuild.points) {
         side = WarOutcome.DEFEAT;
      } else {
         side = WarOutcome.DRAW;
      }

      return side;
   }

   final void rebuildContent() {
      // A new checkbox and AutoDonateCallback are created each time, and clearChildren drops the
      // old ones, so the box always shows the flag as the user object holds it now.
      Table checkboxTable = new Table();
      checkboxTable.pad(UiIconPaths.scaleDp(10.0F));
      checkboxTable.add(WidgetFactory.checkboxLabel(this.skin, UiResources.autoDonateLabel, 14, SupportUtils.game.getUser().hasAccountFlag(AccountFlag.WAR_V2_AUTO_DONATE), true, new AutoDonateCallback(this)));
      this.autoDonateTable.clearChildren();
      this.autoDonateTable.add(checkboxTable);
   }

   @Override
   protected final boolean hasCloseButton() {
      return false;
   }

   @Override
   protected final boolean closesOnOutsideClick() {
      return false;
   }

   @Override
   public final void close() {
   }
}
