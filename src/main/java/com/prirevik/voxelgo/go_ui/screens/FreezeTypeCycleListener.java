/*
 * On each change this steps the screen's freezeType to the next LineupSide constant and shows its
 * name on the button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class FreezeTypeCycleListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;
   private WrappedTextButton label;

   FreezeTypeCycleListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The index wraps past the last constant: with three values, ordinal 2 gives (2 + 1) % 3 =
      // 0, the first one. freezeType must be non-null for ordinal().
      this.screen.freezeType = LineupSide.values()[(this.screen.freezeType.ordinal() + 1) % LineupSide.values().length];
      this.label.setText("Freeze Type: " + this.screen.freezeType.toString());
   }
}
