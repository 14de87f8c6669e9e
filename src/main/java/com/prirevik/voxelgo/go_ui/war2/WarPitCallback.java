/*
 * Result handler for a confirm dialog opened from JoinGuildClickListener. On YES it asks the
 * server to start a war spar for the war id of the listener's row, then pops the screen stack back
 * to WarMapScreen. Any other result does nothing.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import app.SupportUtils;

final class WarPitCallback implements IntCallback {
   private JoinGuildClickListener owner;

   WarPitCallback(JoinGuildClickListener listener) {
      this.owner = listener;
   }

   @Override
   public final void accept(int result) {
      if(result == ConfirmDialogResult.YES) {
         ServerRequests.startWarSpar(this.owner.row.summary.warId);
         SupportUtils.game.getScreenManager().popToScreen(WarMapScreen.class);
      }

   }
}
