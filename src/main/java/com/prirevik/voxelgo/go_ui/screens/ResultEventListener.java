/*
 * Forwards strike events to the attack screen, recording only those with a nonzero delay. Every
 * event it receives must be a StrikeEvent, or the cast throws.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.StrikeEvent;

final class ResultEventListener implements EventListener2 {
   private BattleAttackScreen screen;

   ResultEventListener(BattleAttackScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onEvent(PooledEvent event) {
      StrikeEvent se = (StrikeEvent)event;
      if (se.getDelay() != 0.0F) {
         BattleAttackScreen.recordStrikeEvent(this.screen, se);
      }
   }
}
