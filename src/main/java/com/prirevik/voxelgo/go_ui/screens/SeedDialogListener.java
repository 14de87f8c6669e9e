/*
 * Opens a SeedDialog whose callback stores the chosen seed and relabels this button. label is
 * package-private so that SeedSelectCallback can reach it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class SeedDialogListener extends ChangeListener {
   final WrappedTextButton label;
   private RandomCombatSimulatorScreen screen;

   SeedDialogListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      (new SeedDialog(new SeedSelectCallback(this))).show();
   }
}
