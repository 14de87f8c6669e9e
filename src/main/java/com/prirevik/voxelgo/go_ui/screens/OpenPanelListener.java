/*
 * Shows a newly constructed ExcludedUnitsDialog on every change event of its button, without
 * reading or writing the simulator screen's fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenPanelListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   OpenPanelListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new ExcludedUnitsDialog()).show();
   }
}
