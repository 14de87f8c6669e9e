/*
 * Receives the answer to the overwrite question. Only the SECOND choice, which SaveUserListener
 * labels Overwrite, sends the pending GetUserSaveData request and closes the save dialog; any
 * other result leaves the dialog open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.GetUserSaveData;
import app.SupportUtils;

final class OverwriteConfirmCallback implements IntCallback {

   private SaveUserListener owner;
   private GetUserSaveData manager;

   OverwriteConfirmCallback(SaveUserListener owner, GetUserSaveData manager) {
      this.owner = owner;
      this.manager = manager;
   }

   @Override
   public final void accept(int result) {
      if(result == ConfirmDialogResult.SECOND) {
         SupportUtils.game.getNetwork().send(this.manager);
         this.owner.dialog.close();
      }

   }
}
