/*
 * Hides the owning NameChangeDialog when clicked; nothing typed in the name field is checked,
 * saved or sent.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CancelListener extends VisibleClickListener {
   private NameChangeDialog dialog;

   CancelListener(NameChangeDialog ncd) {
      this.dialog = ncd;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.dialog.hide();
   }
}
