/*
 * Builds one row of the boss dungeon stairs dialog for a single difficulty: a heading, the key
 * cost, the required level and an enter button. The same three checks the click listener makes
 * decide whether the button is drawn grey or green: unlocked difficulty, enough endless depth and
 * enough keys. They use the player's current key count and the dialog's progress data.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.BossDungeonStatData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class DungeonStageRow extends ClickablePanel {
   final DungeonStairsPanel parent;

   /**
    * The panel must already have its progress set, since this constructor reads panel.progress to
    * find the highest unlocked difficulty.
    */
   public DungeonStageRow(DungeonStairsPanel panel, AtlasSkin skin, UnitType bossType, ModeDifficulty difficulty) {
      super(skin, difficulty.ordinal() + 1, false);
      this.parent = panel;
      // Read once here and handed to the click listener, so the button colour and the later click
      // check both use this same count.
      long keyCount = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_BOSS_KEY);
      Table infoTable = new Table();
      Label label = WidgetFactory.headingLabelSized(DisplayStringUtil.difficultyLabel(difficulty), 16);
      infoTable.add(label).left().colspan(4);
      infoTable.row();
      // Stairs icon with the number of boss keys this difficulty costs.
      infoTable.add(UiIconPaths.createRatioLabelRow(skin, "external_dungeon/external_dungeon/stairs", DungeonStats.getBossKeyCost(bossType, difficulty), 14, false));
      Image divider = new Image(skin.getDrawable("common/common/divider_vert"));
      infoTable.add(divider).height(UiIconPaths.scaleDp(25.0F)).space(UiIconPaths.scaleDp(4.0F));
      label = WidgetFactory.contentLabelSized(UiResources.REQUIRED_LEVEL_LABEL, 14);
      infoTable.add(label).padRight(UiIconPaths.scaleDp(5.0F));
      // Endless depth the player must reach before this difficulty can be entered.
      infoTable.add(UiIconPaths.createRatioLabelRow(skin, "base/dungeon/dungeon_xp", DungeonHelper.getBossUnlockDepth(bossType, difficulty), 14, false)).expandX().left();
      // Default when the dungeon has no stats entry, so only the first difficulty is open.
      int highestUnlocked = 1;
      boolean notEnoughKeys;
      if(keyCount < DungeonStats.getBossKeyCost(bossType, difficulty)) {
         notEnoughKeys = true;
      } else {
         notEnoughKeys = false;
      }

      BossDungeonStatData stats = panel.progress.bossDungeonStats.get(bossType);
      if(stats != null) {
         highestUnlocked = stats.highestDifficultyUnlocked;
      }

      boolean unlocked;
      // Ordinal is zero-based and highestUnlocked is one-based; for example, ordinal 1 is open
      // when highestUnlocked is 2 or more.
      if(difficulty.ordinal() + 1 <= highestUnlocked) {
         unlocked = true;
      } else {
         unlocked = false;
      }

      // The button is greyed out when the stage is locked, the level is too low or keys are missing
      boolean disabled;
      if(unlocked && DungeonHelper.getEndlessDepth(SupportUtils.game.getUser()) >= DungeonHelper.getBossUnlockDepth(bossType, difficulty)) {
         disabled = notEnoughKeys;
      } else {
         disabled = true;
      }

      // Only the style changes when the button is disabled. The listener is still attached, so
      // clicking a grey button shows the message for whichever check fails.
      Button enterButton = WidgetFactory.resourceRewardButton(skin, UiResources.ENTER_DUNGEON, ResourceType.DUNGEON_BOSS_KEY, DungeonStats.getBossKeyCost(bossType, difficulty), disabled?StandardButtonStyle.GRAY:StandardButtonStyle.GREEN);
      enterButton.addListener(new DungeonStageClickListener(this, panel, bossType, difficulty, keyCount));
      Table buttonTable = new Table();
      buttonTable.add(enterButton).minWidth(UiIconPaths.scaleDp(100.0F));
      Table rowTable = new Table();
      rowTable.pad(UiIconPaths.scaleDp(5.0F));
      rowTable.add(infoTable).expand().left();
      rowTable.add(buttonTable);
      this.add(rowTable);
   }
}
