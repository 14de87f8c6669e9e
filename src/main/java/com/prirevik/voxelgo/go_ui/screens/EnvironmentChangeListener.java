/*
 * Opens the environment picker when the Special Options environment button changes, passing the
 * window's owning screen and the button itself to CombatSimScreen.showEnvironmentPicker.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class EnvironmentChangeListener extends ChangeListener {
   private SpecialOptionsWindow window;
   private CombatSimScreen screen;
   private WrappedTextButton button;

   EnvironmentChangeListener(SpecialOptionsWindow window, CombatSimScreen screen, WrappedTextButton button) {
      this.window = window;
      this.screen = screen;
      this.button = button;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The screen is taken from the window's owner, not from this listener's own field.
      CombatSimScreen.showEnvironmentPicker(this.window.owner, this.button);
   }
}
