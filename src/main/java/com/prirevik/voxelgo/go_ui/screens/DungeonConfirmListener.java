/*
 * Handles the answer to a confirmation dialog on the dungeon map, and only CONFIRM does anything.
 * It may first leave the dungeon on the server and reset the map panel. It then opens the epic
 * forge screen for the current dungeon if the user may use the forge, and otherwise shows a locked
 * notice.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.dungeon.EpicForgeScreen;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class DungeonConfirmListener implements IntCallback {
   private DungeonMapScreen screen;
   private boolean skipConfirm;

   DungeonConfirmListener(DungeonMapScreen screen, boolean skipConfirm) {
      this.screen = screen;
      this.skipConfirm = skipConfirm;
   }

   @Override
   public final void accept(int result) {
      if(result == ConfirmDialogResult.CONFIRM) {
         // With skipConfirm set, the leave request and the panel reset are skipped, but the forge
         // check still runs.
         if(!this.skipConfirm) {
            ServerRequests.leaveDungeon(this.screen.dungeon, (Runnable)null);
            this.screen.getMapPanel().reset();
         }

         if(BlacksmithAvailability.canUseForge(SupportUtils.game.getUser())) {
            SupportUtils.game.getScreenManager().showScreen(new EpicForgeScreen(this.screen.skin, BattleMode.DUNGEON_EPIC, this.screen.dungeon));
         } else {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.EPIC_FORGE_LOCKED);
         }

      }
   }
}
