/*
 * Click listener for the victory dialog's continue button; a click calls hide() on the
 * VictoryScreen it was given.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class VictoryHideListener extends VisibleClickListener {
   private VictoryScreen screen;

   VictoryHideListener(VictoryScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.screen.hide();
   }
}
