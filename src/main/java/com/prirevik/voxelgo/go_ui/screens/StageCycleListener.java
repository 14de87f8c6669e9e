/*
 * On each change this cycles the screen's stage count through 1, 2 and 3 and shows the result on
 * the button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class StageCycleListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;
   private WrappedTextButton label;

   StageCycleListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The steps are 1 to 2, 2 to 3, and 3 % 3 + 1 = 1, so the count wraps back to 1. A stored 0
      // would also become 1.
      this.screen.stageCount = this.screen.stageCount % 3 + 1;
      this.label.setText("Number of Stages: " + this.screen.stageCount);
   }
}
