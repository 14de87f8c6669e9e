/*
 * Advances the shared battle speed held by BattleScreen and shows it on the button; a float speed
 * of 2 reads "Speed: 2.0x".
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class SpeedLabelListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;
   private WrappedTextButton label;

   SpeedLabelListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The cycle runs before the label is built so that the text shows the new speed, and because
      // the setting lives on BattleScreen, battle screens read it too.
      BattleScreen.cycleSpeed();
      this.label.setText("Speed: " + BattleScreen.getCurrentSpeed() + "x");
   }
}
