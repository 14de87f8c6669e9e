/*
 * When the generator button is clicked, fills the name field with a name from
 * DisplayStringUtil.randomName(true), then refreshes the status hint for that name.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class NameGeneratorListener extends VisibleClickListener {
   private NameChangeDialog dialog;

   NameGeneratorListener(NameChangeDialog ncd) {
      this.dialog = ncd;
   }

   @Override
   public final void onClick(InputEvent event) {
      String displayName = DisplayStringUtil.randomName(true);
      this.dialog.nameField.setText(displayName);
      this.dialog.updateNameStatus(displayName);
   }
}
