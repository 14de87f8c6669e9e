package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener of the simulator's "Load Last Battle" button.
 */
final class RefreshAfterChangeListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   RefreshAfterChangeListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // "Load Last Battle": the saved lineup assignments and seed come back.
      RandomCombatSimulatorScreen.loadLastBattle(this.screen);
   }
}
