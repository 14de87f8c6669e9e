package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that asks the simulator screen to refresh whenever the attached actor fires a
 * change event.
 */
final class ScreenRefreshListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   ScreenRefreshListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The refresh is done by a static helper that takes the screen explicitly.
      RandomCombatSimulatorScreen.refreshScreen(this.screen);
   }
}
