package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ConfirmButtonListener extends VisibleClickListener {
   private ChoiceDialog dialog;

   ConfirmButtonListener(ChoiceDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The choice callback runs before hide(), so it sees the dialog still in place.
      this.dialog.primaryListener.changed(null, null);
      this.dialog.hide();
   }
}
