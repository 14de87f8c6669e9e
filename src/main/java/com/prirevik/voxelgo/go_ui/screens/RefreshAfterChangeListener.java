package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that runs the simulator screen's after-change refresh.
 */
final class RefreshAfterChangeListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   RefreshAfterChangeListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The work is done by a static helper that takes the screen explicitly.
      RandomCombatSimulatorScreen.refreshAfterChange(this.screen);
   }
}
