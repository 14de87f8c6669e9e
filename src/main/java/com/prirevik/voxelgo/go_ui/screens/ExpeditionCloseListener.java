package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * The continue button closes the dialog, as the dialog's other continue button does.
 */
final class ExpeditionCloseListener extends VisibleClickListener {
   private ExpeditionRewardsDialog screen;

   ExpeditionCloseListener(ExpeditionRewardsDialog screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.screen.close();
   }
}
