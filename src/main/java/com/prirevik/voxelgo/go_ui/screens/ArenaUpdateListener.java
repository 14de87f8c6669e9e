package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

/**
 * Each TimeMarkState event rechecks the attack points, which refreshes the screen only when the points
 * changed.
 */
final class ArenaUpdateListener implements EventListener2 {

   private RoyalTournamentOverviewScreen screen;


   ArenaUpdateListener(RoyalTournamentOverviewScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      this.screen.updateAttackPoints();
   }
}
