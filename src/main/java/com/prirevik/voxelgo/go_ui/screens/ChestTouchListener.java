/*
 * Input listener on the chest area: any touch-down skips the animation and places every remaining
 * drop in its slot.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ChestTouchListener extends InputListener {
   private MegaRaidResultsScreen screen;

   ChestTouchListener(MegaRaidResultsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.screen.revealAll();
      // Returning true claims the touch.
      return true;
   }
}
