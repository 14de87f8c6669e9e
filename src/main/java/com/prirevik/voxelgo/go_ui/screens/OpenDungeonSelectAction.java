/*
 * Dialog callback that, on completion, pops the screen stack back to the dungeon select screen;
 * the stored map screen is not read.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.DialogCallback;

final class OpenDungeonSelectAction implements DialogCallback {
   private DungeonMapScreen screen;

   OpenDungeonSelectAction(DungeonMapScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onComplete() {
      SupportUtils.game.getScreenManager().popToScreen(DungeonSelectScreen.class);
   }
}
