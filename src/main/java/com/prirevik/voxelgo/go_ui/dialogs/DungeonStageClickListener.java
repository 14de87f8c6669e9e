/*
 * Handles a click on one difficulty's enter button in the boss dungeon stairs dialog. It checks,
 * in order, that the difficulty is unlocked, that the player's endless depth reaches the required
 * level, and that the key count covers the cost. The first failed check shows a timed error on the
 * top screen. Only when all pass is the stage listener told of the choice and the dialog closed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BossDungeonStatData;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class DungeonStageClickListener extends VisibleClickListener {
   private DungeonStageRow row;
   private DungeonStairsPanel panel;
   private UnitType dungeonId;
   private ModeDifficulty stage;
   /**
    * Key count captured when the row was built; it is not read again at click time.
    */
   private long keyCount;

   DungeonStageClickListener(DungeonStageRow row, DungeonStairsPanel panel, UnitType dungeonId, ModeDifficulty stage, long keyCount) {
      this.row = row;
      this.panel = panel;
      this.dungeonId = dungeonId;
      this.stage = stage;
      this.keyCount = keyCount;
   }

   @Override
   public final void onClick(InputEvent event) {
      BossDungeonStatData stats = this.row.parent.progress.bossDungeonStats.get(this.dungeonId);
      int highestUnlocked;
      if(stats != null) {
         highestUnlocked = stats.highestDifficultyUnlocked;
      } else {
         // With no stats for this dungeon, only the first difficulty counts as unlocked.
         highestUnlocked = 1;
      }

      // Difficulties are numbered from one, so ordinal 2 (the third stage) needs highestUnlocked
      // of at least 3.
      boolean unlocked = this.stage.ordinal() + 1 <= highestUnlocked;
      if(!unlocked) {
         // Names the difficulty just before this one as the one to clear first.
         SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.PREVIOUS_DIFFICULTY_REQUIRED.format(DisplayStringUtil.difficultyLabel(ModeDifficulty.getAllValues()[this.stage.ordinal() - 1])), false);
      } else if(DungeonHelper.getEndlessDepth(SupportUtils.game.getUser()) < DungeonHelper.getBossUnlockDepth(this.dungeonId, this.stage)) {
         SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.LEVEL_REQUIRED_FORMAT.format(UiIconPaths.formatCompact((long)DungeonHelper.getBossUnlockDepth(this.dungeonId, this.stage))), false);
      } else if(this.keyCount < DungeonStats.getBossKeyCost(this.dungeonId, this.stage)) {
         SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.NOT_ENOUGH_KEYS, false);
      } else {
         // The selection goes to the dialog's listener, and then the stairs dialog is closed.
         this.row.parent.stageListener.onStageSelected(this.dungeonId, this.stage);
         this.row.parent.close();
      }
   }
}
