/*
 * Handles the Load button. It reads users/<name>.user from local storage, decodes it with
 * SaveRestoreUserDialog.loadUser and sends the resulting UserSaveData to the server. A
 * UserLoadedHandler registered for SuccessResponse restarts the game once the server answers. A
 * missing or unreadable file produces a notifier message instead.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.network.messages.SuccessResponse;
import com.prirevik.voxelgo.network.messages.UserSaveData;
import app.SupportUtils;

final class LoadUserListener extends ChangeListener {

   private SaveRestoreUserDialog dialog;
   private DistanceFieldTextField fileNameField;

   LoadUserListener(SaveRestoreUserDialog dialog, DistanceFieldTextField fileNameField) {
      this.dialog = dialog;
      this.fileNameField = fileNameField;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      FileHandle file = Gdx.files.local("users/" + this.fileNameField.getText() + ".user");
      if(!file.exists()) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage("File not found!");
      } else {
         UserSaveData data = SaveRestoreUserDialog.loadUser(file);
         if(data == null) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage("File could not be loaded!");
         } else {
            data.addHandler(SuccessResponse.class, new UserLoadedHandler(this));
            SupportUtils.game.getNetwork().send(data);
         }
      }

      // The dialog closes in every branch, including after an error message, so retrying means
      // opening it again.
      this.dialog.close();
   }
}
