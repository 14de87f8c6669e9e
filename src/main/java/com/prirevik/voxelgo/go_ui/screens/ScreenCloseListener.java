package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Change listener that closes the simulator screen when its actor fires a change event.
 */
final class ScreenCloseListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   ScreenCloseListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // The close goes through a static helper that takes the screen explicitly.
      RandomCombatSimulatorScreen.closeScreen(this.screen);
   }
}
