/*
 * Flips the toggle's selected state on each click by calling setSuperFastForward, so the icon
 * color, fast-forward exclusivity and callbacks all follow.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ToggleClickListener extends VisibleClickListener {
   private FastForwardToggle toggle;

   ToggleClickListener(FastForwardToggle toggle) {
      this.toggle = toggle;
   }

   @Override
   public final void onClick(InputEvent event) {
      FastForwardToggle target = this.toggle;
      target.setSuperFastForward(!target.selected);
   }
}
