/*
 * Lists user files as options and labels each FileHandle by its name without extension, so
 * save.user appears as save.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

final class UserFileChooser extends OptionListPanel {
   
   private OpenUserFileListener listener;

   UserFileChooser(OpenUserFileListener listener, String title, Array options, OptionCallback callback) {
      super(title, options, callback);
      this.listener = listener;
   
   }

   @Override
   protected final String labelFor(Object option) {
      return ((FileHandle)option).nameWithoutExtension() ;
             }
}
