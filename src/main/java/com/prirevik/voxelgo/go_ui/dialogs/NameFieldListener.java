/*
 * Forwards each text change in the name field to the dialog's updateNameStatus so the hint follows
 * typing; single key presses are ignored.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.TextInputListener;

final class NameFieldListener implements TextInputListener {
   private NameChangeDialog dialog;

   NameFieldListener(NameChangeDialog ncd) {
      this.dialog = ncd;
   }

   @Override
   public final void onTextChanged(String newName) {
      this.dialog.updateNameStatus(newName);
   }

   @Override
   public final void onKeyTyped(BaseTextField field, char c) {
   }
}
