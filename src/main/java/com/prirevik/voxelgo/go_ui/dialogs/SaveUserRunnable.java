/*
 * Writes a received UserSaveData to users/<name>.user, using the name held by UserReceivedHandler.
 * It shows "User saved!" only when saveUser reports success; a failed save has already shown its
 * own error.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.prirevik.voxelgo.network.messages.UserSaveData;
import app.SupportUtils;

final class SaveUserRunnable implements Runnable {

   private UserReceivedHandler owner;
   private UserSaveData message;
   
   SaveUserRunnable(UserReceivedHandler owner, UserSaveData message) {
      this.owner = owner;
      this.message = message;
   }

   @Override
   public final void run() {
      FileHandle file = Gdx.files.local("users/" + this.owner.username + ".user");
      if(SaveRestoreUserDialog.saveUser(this.message, file)) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage("User saved!");
      }

   }
}
