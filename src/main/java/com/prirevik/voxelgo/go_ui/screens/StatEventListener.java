/*
 * Listener that the tournament battle screen registers for LabelState events. Each event copies
 * its entity's position into the screen's goldPosition, where the round's gold chest later spawns.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.LabelState;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class StatEventListener implements EventListener2 {
   private RoyalTournamentBattleScreen screen;

   StatEventListener(RoyalTournamentBattleScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      LabelState state = (LabelState)event;
      this.screen.goldPosition.set(state.getEntity().getPosition());
   }
}
