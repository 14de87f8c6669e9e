/*
 * Passes the OK press of the check-in dialog on to its onConfirm method.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class RewardOkListener extends VisibleClickListener {
   private CheckInRewardDialog dialog;
   private GuildCheckInScreen screen;

   RewardOkListener(CheckInRewardDialog dialog, GuildCheckInScreen screen) {
      this.dialog = dialog;
      this.screen = screen;
   }

   @Override
   public void onClick(InputEvent event) {
      // onConfirm shows the merged rewards popup, closes the dialog and refreshes the screen.
      this.dialog.onConfirm();
   }
}
