/*
 * Forwards a click on the panel's next arrow to the owning screen's onOpen, reading the panel's
 * screen field at click time.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ScreenNextListener extends VisibleClickListener {
   private HeroDetailPanel panel;

   ScreenNextListener(HeroDetailPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.panel.screen.onOpen();
   }
}
