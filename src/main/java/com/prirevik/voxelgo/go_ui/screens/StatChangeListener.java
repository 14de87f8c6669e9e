/*
 * Forwards non-zero scale-state changes from pooled events to BattleAttackScreen.recordScaleEvent
 * for the owning screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.ScaleState;

final class StatChangeListener implements EventListener2 {
   private BattleAttackScreen owner;

   StatChangeListener(BattleAttackScreen outer) {
      this.owner = outer;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // Every event delivered here must be a ScaleState; any other type makes the cast throw
      // ClassCastException.
      ScaleState statChange = (ScaleState) event;
      // Zero-amount changes are ignored
      if (statChange.getStrength() != 0.0F) {
         BattleAttackScreen.recordScaleEvent(this.owner, statChange);
      }
   }
}
