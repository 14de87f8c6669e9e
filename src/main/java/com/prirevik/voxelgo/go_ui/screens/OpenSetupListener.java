/*
 * Shows a newly constructed AllowedSubclassesDialog on every change event of its button, without
 * reading or writing the simulator screen's fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenSetupListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   OpenSetupListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new AllowedSubclassesDialog()).show();
   }
}
