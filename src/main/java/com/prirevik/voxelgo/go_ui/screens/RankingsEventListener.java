/*
 * Refreshes the rankings screen on every event it receives; ContestRankingsScreen registers it for
 * ModeState events.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class RankingsEventListener implements EventListener2 {
   private ContestRankingsScreen screen;

   RankingsEventListener(ContestRankingsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      this.screen.refresh();
   }
}
