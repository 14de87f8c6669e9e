package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

/**
 * Event listener for a unit view whose handler does nothing with any event.
 */
final class NoOpListener implements EventListener2 {
   private UnitView owner;

   NoOpListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
   }
}
