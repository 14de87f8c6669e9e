/*
 * On change, opens a seed dialog preset with the owning screen's current seed. The chosen value
 * comes back through SeedSelectionListener, which reads the window and button fields kept
 * package-visible here.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class SeedChangeListener extends ChangeListener {
   final SpecialOptionsWindow window;
   private CombatSimScreen screen;
   final WrappedTextButton button;

   SeedChangeListener(SpecialOptionsWindow window, CombatSimScreen screen, WrappedTextButton button) {
      this.window = window;
      this.screen = screen;
      this.button = button;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new ChooseSeedDialog(this.window.owner, this.window.owner.seed, new SeedSelectionListener(this))).show();
   }
}
