/*
 * Records the time of a change to the owning view and refreshes its health bars.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.NamedEntityEvent;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class TimedEventListener implements EventListener2 {
   private UnitView owner;

   TimedEventListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      NamedEntityEvent timerEvent = (NamedEntityEvent)event;
      // Both the view and the event must be enabled; otherwise neither the time nor the bars
      // change.
      if(this.owner.enabled && timerEvent.isEnabled()) {
         // Wall-clock milliseconds, not game time, so the value keeps moving while the game is
         // paused.
         this.owner.lastChangeTime = System.currentTimeMillis();
         this.owner.updateHealthBars();
      }

   }
}
