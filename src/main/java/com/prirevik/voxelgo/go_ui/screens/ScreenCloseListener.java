package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Change listener of the simulator's "Remove Subclasses" button: turns random ascensions off.
 */
final class ScreenCloseListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   ScreenCloseListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // "Remove Subclasses": ascensions are no longer rolled.
      RandomCombatSimulatorScreen.clearAscensions(this.screen);
   }
}
