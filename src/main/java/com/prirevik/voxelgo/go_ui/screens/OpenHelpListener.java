/*
 * Shows a newly constructed DebugOptionsWindow on every change event of its button, without
 * touching any of the simulator's settings fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.debug.panel.DebugOptionsWindow;

final class OpenHelpListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   OpenHelpListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new DebugOptionsWindow()).show();
   }
}
