/*
 * On click, opens an EpicForgeScreen in DUNGEON_EPIC mode for the view's dungeon when
 * EpicForgeScreen.onSimulationResult accepts that dungeon; otherwise it only shows the unavailable
 * notice.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class EpicDungeonClickListener extends VisibleClickListener {
   private DungeonMapView dungeonView;
   private AtlasSkin entry;

   EpicDungeonClickListener(DungeonMapView dungeonView, AtlasSkin entry) {
      this.dungeonView = dungeonView;
      this.entry = entry;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The check runs on every click, so availability is decided at click time.
      if(!EpicForgeScreen.onSimulationResult(this.dungeonView.dungeon)) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.EPIC_DUNGEON_UNAVAILABLE);
      } else {
         SupportUtils.game.getScreenManager().showScreen(new EpicForgeScreen(this.entry, BattleMode.DUNGEON_EPIC, this.dungeonView.dungeon));
      }
   }
}
