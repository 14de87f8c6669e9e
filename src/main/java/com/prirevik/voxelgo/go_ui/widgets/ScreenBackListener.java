/*
 * Forwards a click on the panel's back arrow to the owning screen's onClose, reading the panel's
 * screen field at click time.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ScreenBackListener extends VisibleClickListener {
   private HeroDetailPanel panel;

   ScreenBackListener(HeroDetailPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.panel.screen.onClose();
   }
}
