/*
 * Flips the static randomizeStats flag on RandomCombatSimulatorScreen and colors the button green
 * when the flag is set and gray when it is cleared.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class ToggleOtherColorListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;
   private WrappedTextButton label;

   ToggleOtherColorListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Because the flag is static, it outlives this screen instance and is shared by all
      // simulator screens, but the button color only follows it after a click here.
      RandomCombatSimulatorScreen.randomizeStats = !RandomCombatSimulatorScreen.randomizeStats;
      this.label.setColor(RandomCombatSimulatorScreen.randomizeStats?Color.GREEN:Color.GRAY);
   }
}
