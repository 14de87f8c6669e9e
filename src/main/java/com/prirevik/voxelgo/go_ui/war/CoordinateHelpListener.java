/*
 * Reacts to the auto-donate checkbox that WarCoordinateScreen.buildCommandSection creates.
 * Unchecking it sends the off request at once. Checking it only opens a confirmation dialog, whose
 * button result comes back through accept.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ToggleListener;

/**
 * Handles the auto-donate toggle; turning it on asks for confirmation first, and that dialog calls
 * back into accept.
 */
class CoordinateHelpListener implements ToggleListener, IntCallback {
   final WarCoordinateScreen screen;

   CoordinateHelpListener(WarCoordinateScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onToggled(boolean checked) {
      if (checked) {
         (new ChoiceDialog(UiResources.coordinateDialogTitle, false, false)).setMessage(UiResources.coordinateDialogMessage).setFirstText(UiResources.cancelText).setSecondText(UiResources.coordinateConfirmText).setCallback(this).confirm();
      } else {
         ServerRequests.setWarAutoDonate(SupportUtils.game.getCurrentMatch(), false);
         // Rebuilding the section replaces the checkbox with a new one that has a new listener, so
         // the shown tick matches the value just sent.
         this.screen.buildCommandSection(false);
      }

   }

   @Override
   public void accept(int result) {
      // Any result other than the second button, such as cancel, sends the off request and
      // rebuilds the checkbox unchecked, which undoes the user's tick.
      if (result == ConfirmDialogResult.SECOND) {
         ServerRequests.setWarAutoDonate(SupportUtils.game.getCurrentMatch(), true);
         this.screen.buildCommandSection(true);
      } else {
         ServerRequests.setWarAutoDonate(SupportUtils.game.getCurrentMatch(), false);
         this.screen.buildCommandSection(false);
      }

   }
}
