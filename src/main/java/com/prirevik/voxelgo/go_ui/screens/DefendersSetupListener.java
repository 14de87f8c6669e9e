/*
 * Opens the lineup chooser for the defending side, where false marks defenders and the attackers'
 * listener passes true.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class DefendersSetupListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   DefendersSetupListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   /**
    * unitCount is read on each click, so a change made with the unit-count button applies to the
    * next dialog.
    */
   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new LineupChooserDialog(false, this.screen.unitCount)).show();
   }
}
