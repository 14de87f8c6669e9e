/*
 * On click, opens an AscendPanel for the items screen's selected stack, read at the moment of the
 * click rather than when the listener was created.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.AscendPanel;

final class OpenPanelClickListener extends VisibleClickListener {
   private ItemsScreen screen;

   OpenPanelClickListener(ItemsScreen screen) {
      this.screen = screen;
   }

   public final void onClick(InputEvent event) {
      new AscendPanel(this.screen.selectedStack).show();
   }
}
