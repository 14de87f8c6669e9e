/*
 * Flips the screen's sessionActive flag and signals its state only through the label color, green
 * when on and gray when off, while the text stays the same.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class ToggleColorListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;
   private WrappedTextButton label;

   ToggleColorListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Unlike the randomizeStats and randomRarities toggles, this flag lives on the screen
      // instance rather than in a static field.
      this.screen.sessionActive = !this.screen.sessionActive;
      this.label.setColor(this.screen.sessionActive?Color.GREEN:Color.GRAY);
   }
}
