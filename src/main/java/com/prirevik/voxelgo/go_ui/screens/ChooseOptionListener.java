/*
 * Opens the hero picker when an empty job-board slot is clicked. It hands the picker the callback
 * that slot built, so the chosen hero comes back as a post command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.RarityChangeListener;
import app.SupportUtils;

final class ChooseOptionListener extends VisibleClickListener {
   private RewardSlotWidget widget;
   private JobBoardScreen screen;
   private RarityChangeListener callback;

   ChooseOptionListener(RewardSlotWidget widget, JobBoardScreen screen, RarityChangeListener callback) {
      this.widget = widget;
      this.screen = screen;
      this.callback = callback;
   }

   @Override
   public void onClick(InputEvent event) {
      // Only the callback is passed on. The picker replaces the current screen through the shared
      // screen manager.
      SupportUtils.game.getScreenManager().showScreen(new JobBoardPickerScreen(this.callback));
   }
}
