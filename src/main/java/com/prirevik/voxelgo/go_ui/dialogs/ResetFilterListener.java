/*
 * Sets the gifting screen's filter back to ALL, the friends list, and rebuilds. It is attached to
 * the first filter tab and, unlike the other tab, needs no guild check.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ResetFilterListener extends ChangeListener {
   private GiftingScreen screen;

   ResetFilterListener(GiftingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.filterMode = FilterMode.ALL;
      this.screen.rebuild();
   }
}
