package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener of the simulator's "Add Subclasses" button: every class may be rolled as an
 * ascension.
 */
final class ScreenRefreshListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   ScreenRefreshListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // "Add Subclasses": every class may be rolled as an ascension.
      RandomCombatSimulatorScreen.allowAllAscensions(this.screen);
   }
}
