/*
 * Watches for a configuration change on the unit. It marks the owning view as not initialized when
 * the event names a different view.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.ConfigState;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class OwnerChangeListener implements EventListener2 {
   private UnitView owner;

   OwnerChangeListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      UnitView newOwner = ((ConfigState)event).getConfig();
      // Identity comparison: when the event carries this same view object, initialized keeps its
      // current value.
      if(newOwner != this.owner) {
         this.owner.initialized = false;
      }

   }
}
