/*
 * Click handler for pill buttons whose one effect is playing a random variant of the
 * "ui_pill_button" sound through the game's global sound manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class PillButtonClickListener extends VisibleClickListener {
   private HeaderScrollScreen screen;

   PillButtonClickListener(HeaderScrollScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
   }
}
