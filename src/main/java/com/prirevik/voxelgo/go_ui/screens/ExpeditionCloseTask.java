/*
 * Runnable the rewards dialog schedules during auto-expedition; running it sends a back-key
 * release to the game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Input.Keys;
import app.SupportUtils;

final class ExpeditionCloseTask implements Runnable {
   private ExpeditionRewardsDialog screen;

   ExpeditionCloseTask(ExpeditionRewardsDialog screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      SupportUtils.game.getScreenManager().keyUp(Keys.BACK);
   }
}
