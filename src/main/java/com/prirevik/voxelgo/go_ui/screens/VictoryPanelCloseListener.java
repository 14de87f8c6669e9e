/*
 * Click handler that closes the VictoryPanel it holds by calling closeScreen, the same call
 * CloseTask makes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class VictoryPanelCloseListener extends VisibleClickListener {

   private VictoryPanel screen;

   VictoryPanelCloseListener(VictoryPanel screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.screen.closeScreen();
   }
}
