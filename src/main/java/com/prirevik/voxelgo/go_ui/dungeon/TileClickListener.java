/*
 * Click handler for one dungeon tile. It checks the tile against the endless dungeon tutorial and
 * the skip-floors tutorial state before asking the board to select the tile. When either check
 * blocks the click, it shows the same timed error.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.TutorialProgress;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.tutorial.EndlessDungeonTutorial;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.TutorialType;
import app.SupportUtils;

final class TileClickListener extends VisibleClickListener {
  private DungeonTileView view;
  
  TileClickListener(DungeonTileView view) {
    super();
    this.view = view;
  }
  
  @Override
  public final void onClick(InputEvent event) {
    // A tile for which isEndlessTutorialTile returns false is rejected at once, before any
    // tutorial step is read.
    if (!EndlessDungeonTutorial.isEndlessTutorialTile(SupportUtils.game.getUser(), this.view.column, this.view.row)) {
      SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.spriteSlot145, false);
      return;
    }
    
    Player user = SupportUtils.game.getUser();
    int column = this.view.column;
    int row = this.view.row;
    // Selection is blocked while the inactive skip-floors tutorial is at step 1
    boolean canSelect = true;
    if (!TutorialManager.isActActive(TutorialType.DUNGEON_SKIP_FLOORS)) {
      TutorialProgress progress = user.getTutorialProgress(TutorialType.DUNGEON_SKIP_FLOORS);
      // Null progress means there is no record for that tutorial, so selection stays allowed.
      if (progress != null && progress.getStep() == 1) {
        canSelect = false;
      }
    }
    if (canSelect) {
      this.view.board.selectTile(this.view.column, this.view.row);
    } else {
      SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.spriteSlot145, false);
    }
  }
}
