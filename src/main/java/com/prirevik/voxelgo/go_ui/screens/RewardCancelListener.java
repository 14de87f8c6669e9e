/*
 * Closes the check-in dialog when it had no rewards to show.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class RewardCancelListener extends VisibleClickListener {
   private CheckInRewardDialog dialog;
   private GuildCheckInScreen screen;

   RewardCancelListener(CheckInRewardDialog dialog, GuildCheckInScreen screen) {
      this.dialog = dialog;
      this.screen = screen;
   }

   @Override
   public void onClick(InputEvent event) {
      // Unlike onConfirm, this shows no popup and refreshes no screen.
      this.dialog.close();
   }
}
