package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * The continue button finishes the popup through the same path that shows the banner.
 */
final class ContinueListener2 extends VisibleClickListener {
   private VictoryScreen screen;

   ContinueListener2(VictoryScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.screen.hide();
   }
}
