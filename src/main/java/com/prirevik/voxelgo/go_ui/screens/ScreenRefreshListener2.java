/*
 * Ignores the boolean it receives: it calls the screen's onResult with false and then shows the
 * rewards, in that order.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.resources.ResultListener;

final class ScreenRefreshListener2 implements ResultListener {
   private DungeonMapScreen screen;

   ScreenRefreshListener2(DungeonMapScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onResult(boolean result) {
      this.screen.onResult(false);
      this.screen.showRewards();
   }
}
