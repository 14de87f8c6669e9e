/*
 * Opens the lineup chooser for the attacking side, where true marks attackers and the defenders'
 * listener passes false.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class AttackersSetupListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   AttackersSetupListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   /**
    * unitCount is read on each click, so a change made with the unit-count button applies to the
    * next dialog.
    */
   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new LineupChooserDialog(true, this.screen.unitCount)).show();
   }
}
