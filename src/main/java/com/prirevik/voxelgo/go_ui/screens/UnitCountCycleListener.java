/*
 * Cycles the screen's unit count through 1 to 5 and shows it on the button, and the lineup chooser
 * dialogs are given this count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class UnitCountCycleListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;
   private WrappedTextButton label;

   UnitCountCycleListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // A count of 4 becomes 5, and 5 % 5 + 1 gives 1, so after 5 the count wraps back to one.
      this.screen.unitCount = this.screen.unitCount % 5 + 1;
      this.label.setText("Number of Units: " + this.screen.unitCount);
   }
}
