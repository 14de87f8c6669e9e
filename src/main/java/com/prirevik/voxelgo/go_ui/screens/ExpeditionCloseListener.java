package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

/**
 * The continue button sends a BACK key release to the game input processor, so it closes the
 * dialog the same way the back key does.
 */
final class ExpeditionCloseListener extends VisibleClickListener {
   private ExpeditionRewardsDialog screen;

   ExpeditionCloseListener(ExpeditionRewardsDialog screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getScreenManager().keyUp(Keys.BACK);
   }
}
