package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CancelButtonListener extends VisibleClickListener {
   private ChoiceDialog dialog;

   CancelButtonListener(ChoiceDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Same order as the confirm button: the callback with null arguments first, then
      // hide().
      this.dialog.secondaryListener.changed(null, null);
      this.dialog.hide();
   }
}
