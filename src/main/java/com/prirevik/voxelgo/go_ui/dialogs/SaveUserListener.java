/*
 * Handles the Save button by asking the server for the current user's save data and writing the
 * reply to users/<name>.user. The GetUserSaveData request carries a UserReceivedHandler with the
 * typed name. If the file already exists, a ChoiceDialog asks before sending; otherwise the
 * request goes out at once and the dialog closes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.network.messages.GetUserSaveData;
import com.prirevik.voxelgo.network.messages.UserSaveData;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class SaveUserListener extends ChangeListener {

   /**
    * The dialog is package-visible so OverwriteConfirmCallback can close it after the user
    * confirms.
    */
   final SaveRestoreUserDialog dialog;
   private DistanceFieldTextField fileNameField;

   SaveUserListener(SaveRestoreUserDialog dialog, DistanceFieldTextField fileNameField) {
      this.dialog = dialog;
      this.fileNameField = fileNameField;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The name is read once here, so later edits to the field do not change where the reply is
      // saved.
      String fileName = this.fileNameField.getText();
      FileHandle file = Gdx.files.local("users/" + fileName + ".user");
      GetUserSaveData request = new GetUserSaveData();
      // The handler is attached before either branch, so the reply is routed to the file write
      // whether the request goes out now or after confirmation.
      request.addHandler(UserSaveData.class, new UserReceivedHandler(this, fileName));
      if(file.exists()) {
         ChoiceDialog confirmDialog = new ChoiceDialog();
         confirmDialog.setFirstText(UiResources.cancelText);
         confirmDialog.setSecondText("Overwrite");
         confirmDialog.setMessage("There is an existing file, overwrite user?");
         confirmDialog.setCallback(new OverwriteConfirmCallback(this, request));
         confirmDialog.confirm();
      } else {
         SupportUtils.game.getNetwork().send(request);
         this.dialog.close();
      }
   }
}
