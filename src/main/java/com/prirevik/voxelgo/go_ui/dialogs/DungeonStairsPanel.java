/*
 * Dialog listing every difficulty of one boss dungeon as a selectable row. A header shows the boss
 * portrait, the boss name, and the all-time floors cleared and bosses killed from the progress
 * data. Below it, one DungeonStageRow is added per difficulty. Progress and the stage listener are
 * stored before any row is built, because the rows and their click listeners read both through
 * this panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.BossDungeonStatData;
import com.prirevik.voxelgo.network.messages.DungeonInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumSet;

public final class DungeonStairsPanel extends BaseDialog {
   /**
    * Per-boss stats that each row and its click listener read to find the highest unlocked
    * difficulty.
    */
   DungeonInfo progress;
   /**
    * Told of the chosen dungeon and difficulty by the row click listener just before that listener
    * closes this dialog.
    */
   DungeonStageListener stageListener;

   public DungeonStairsPanel(UnitType bossType, DungeonInfo progress, DungeonStageListener stageListener) {
      super(UiResources.BOSS_DUNGEON_TITLE);
      this.stageListener = stageListener;
      this.progress = progress;
      Table bottom = this.bottomTable;
      ClickablePanel headerPanel = new ClickablePanel(skin, 0, false);
      Table floorsTable = new Table();
      Label label = WidgetFactory.contentLabelSized(UiResources.FLOORS_CLEARED_LABEL, 14);
      floorsTable.add(label).padRight(UiIconPaths.scaleDp(3.0F));
      BossDungeonStatData stats = this.progress.bossDungeonStats.get(bossType);
      // A boss with no stats entry shows zero floors cleared.
      label = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)(stats == null?0:stats.allTimeFloorsDefeated)), 14);
      floorsTable.add(label).padRight(UiIconPaths.scaleDp(3.0F));
      Table infoTable = new Table();
      label = WidgetFactory.titleLabelSized(DisplayStringUtil.unitName(bossType), 20);
      infoTable.add(label).right();
      infoTable.row();
      infoTable.add(floorsTable).right();
      infoTable.row();
      LocalizedText bossesKilledText = UiResources.BOSSES_KILLED_FORMAT;
      Object[] args = new Object[1];
      // Looked up again rather than reusing stats; a missing entry shows zero bosses killed.
      BossDungeonStatData killStats = this.progress.bossDungeonStats.get(bossType);
      args[0] = UiIconPaths.formatCompact((long)(killStats == null?0:killStats.allTimeBossesKilled));
      label = WidgetFactory.contentLabel(bossesKilledText.format(args));
      infoTable.add(label).right();
      Table headerTable = new Table();
      headerTable.padTop(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      Image portrait = new Image(this.skin.getDrawable(UiIconPaths.getBossPortrait(bossType, true)));
      headerTable.add(portrait).size(UiIconPaths.scaleDp(80.0F)).padBottom(UiIconPaths.scaleDp(2.0F));
      headerTable.add(infoTable).expand().right().top();
      headerPanel.add(headerTable);
      bottom.add(headerPanel).expandX().fillX();
      this.bottomTable.row();
      // Rows follow the iteration order of the collection returned for this boss.
      ModeDifficulty[] difficulties = DungeonStats.getBossDifficulties(bossType).toArray(new ModeDifficulty[0]);
      int index = 0;

      for(int count = difficulties.length; index < count; ++index) {
         ModeDifficulty difficulty = difficulties[index];
         this.bottomTable.add(new DungeonStageRow(this, this.skin, bossType, difficulty)).uniformY().fillY();
         // Each stage row starts a new table row stretched to full width, and uniformY gives every
         // stage row the same height.
         this.bottomTable.row().expandX().fillX();
      }

   }

   @Override
   protected final EnumSet<ResourceType> getHeaderResources() {
      // The dialog header shows the player's boss key balance, the currency these stages cost.
      return EnumSet.of(ResourceType.DUNGEON_BOSS_KEY);
   }
}
