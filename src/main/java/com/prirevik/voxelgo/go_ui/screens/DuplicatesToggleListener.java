/*
 * On each change this flips the simulator screen's allowDuplicates flag and writes the new value
 * into the button label, for example "Allow Duplicates: true".
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class DuplicatesToggleListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;
   private WrappedTextButton label;

   DuplicatesToggleListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // The label is rebuilt from the flag right after the flip, so text and state match after
      // every click here.
      this.screen.allowDuplicates = !this.screen.allowDuplicates;
      this.label.setText("Allow Duplicates: " + this.screen.allowDuplicates);
   }
}
