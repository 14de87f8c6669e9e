/*
 * One list row for a crypt member: an avatar portrait with a level number overlaid, the member's
 * name, heroes-remaining and power-remaining text, and an enemy-power-defeated badge. These sit
 * over an alternating background and under a bevel frame. The constructor builds every widget once
 * with placeholder text, and bind() fills them from a CryptMemberSummary, so the same row can
 * later show another member.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;

final class UnitRewardRow extends Table {
   private CryptMemberSummary entry;
   private HeroPortrait portrait;
   private Label badgeLabel;
   private Label nameLabel;
   private Label detailLabel;
   private Label valueLabel;
   private Label levelLabel;
   private Image background;
   private AtlasSkin skin;
   private CryptScreen screen;

   public UnitRewardRow(CryptScreen screen, AtlasSkin skin) {
      // Starts as null so the first bind() always sees a different summary and fills the row.
      this.entry = null;
      this.screen = screen;
      this.skin = skin;
      this.portrait = new HeroPortrait(skin);
      this.levelLabel = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(0L), 14);
      Table portraitTable = new Table();
      portraitTable.add(this.portrait).size(UiIconPaths.scaleDp(60.0F));
      Table levelTable = new Table();
      // The level table shares a Stack with the 60 dp portrait; padding its top by 75% of that
      // height, about 45 dp, pushes the level label toward the portrait's lower edge.
      levelTable.add(this.levelLabel).expandX().left().padTop(portraitTable.getPrefHeight() * 0.75F).padLeft(UiIconPaths.scaleDp(5.0F));
      Stack portraitStack = new Stack();
      portraitStack.add(portraitTable);
      portraitStack.add(levelTable);
      // Dashes stay visible until bind() sets the defeated-power value.
      this.badgeLabel = WidgetFactory.contentLabel("-----");
      Table infoTable = new Table();
      this.nameLabel = WidgetFactory.headingLabel("");
      this.detailLabel = WidgetFactory.contentLabelSized("", 14);
      this.valueLabel = WidgetFactory.contentLabelSized("", 14);
      infoTable.add(this.nameLabel).expandX().left();
      infoTable.row();
      infoTable.add(this.detailLabel).left();
      infoTable.row();
      infoTable.add(this.valueLabel).left();
      Table badgeTable = new Table();
      badgeTable.add(WidgetFactory.headingLabelAligned(UiResources.POWER_DEFEATED_TITLE, 14, 1));
      badgeTable.row();
      badgeTable.add(this.badgeLabel);
      Table rowTable = new Table();
      rowTable.add(portraitStack).pad(UiIconPaths.scaleDp(3.0F));
      rowTable.add(infoTable).left().padLeft(UiIconPaths.scaleDp(3.0F)).expandX().left();
      rowTable.add(badgeTable).padRight(UiIconPaths.scaleDp(20.0F));
      this.background = new Image();
      // Stack order sets the drawing order: the background first, the content over it, and the
      // bevel frame on top.
      Stack rowStack = new Stack();
      rowStack.add(this.background);
      rowStack.add(rowTable);
      rowStack.add(WidgetFactory.bevelFrame(skin));
      this.add(rowStack).expandX().fillX();
   }

   public final void bind(CryptMemberSummary summary, int level, int rowIndex) {
      // Compared by reference: binding the same summary object again changes nothing, even if
      // level or rowIndex differ or the object's fields have changed since.
      if (this.entry != summary) {
         this.entry = summary;
         this.portrait.setUnitType(summary.user.avatar.unit);
         this.levelLabel.setText(UiIconPaths.formatCompact((long)level));
         this.nameLabel.setText(summary.user.name);
         this.detailLabel.setText(UiResources.HEROES_REMAINING_FORMAT.format(summary.heroesLeft, summary.totalHeroes));
         this.valueLabel.setText(UiResources.POWER_REMAINING_FORMAT.format(summary.powerLeft));
         // Alternate row backgrounds
         this.background.setDrawable(this.skin.getDrawable(rowIndex % 2 == 0 ? "base/retheme/scrolling_panel_dark" : "base/retheme/scrolling_panel_light"));
         // A positive defeated power is shown as a plain integer, so 1250 gives "1250"; zero or a
         // negative value shows NO_VALUE instead.
         this.badgeLabel.setText(summary.enemyPowerDefeated > 0 ? Integer.toString(summary.enemyPowerDefeated) : UiResources.NO_VALUE);
      }
   }
}
