/*
 * Handles the browse button by listing the local users/ directory in a UserFileChooser. The
 * chooser's FileChosenCallback writes the picked name back into fileNameField.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.distancefield.DistanceFieldTextField;

final class OpenUserFileListener extends ChangeListener {

   private SaveRestoreUserDialog dialog;
   /**
    * The field is package-visible so FileChosenCallback can set the chosen name.
    */
   final DistanceFieldTextField fileNameField;


   OpenUserFileListener(SaveRestoreUserDialog dialog, DistanceFieldTextField fileNameField) {
     this.fileNameField = fileNameField;
      this.dialog = dialog;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      Gdx.files.local("users/").mkdirs();
      // list() returns every child of the folder, so entries other than .user files are offered
      // too.
      FileHandle[] files = Gdx.files.local("users/").list();
      (new UserFileChooser(this,  "Select File", new Array<FileHandle>(files), new FileChosenCallback(this))).show();
   }
}
