/*
 * Click listener for the arrow shown past 20 drops; each click moves the scroll pane down by 0.3
 * of its range, e.g. from 0.5 to 0.8.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class FilterArrowListener extends VisibleClickListener {
   private MegaRaidResultsScreen screen;

   FilterArrowListener(MegaRaidResultsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.screen.scrollPane.setScrollPercentY(this.screen.scrollPane.getScrollPercentY() + 0.3F);
   }
}
