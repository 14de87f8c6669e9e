/*
 * When an entry is picked in the user file chooser, this callback writes the chosen file's name,
 * without its extension, into the listener's file name field.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.files.FileHandle;

final class FileChosenCallback implements OptionCallback {

   private OpenUserFileListener listener;
   
   FileChosenCallback(OpenUserFileListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onSelect(Object option) {
      FileHandle file = (FileHandle)option;
      this.listener.fileNameField.setText(file.nameWithoutExtension());
   }
}
