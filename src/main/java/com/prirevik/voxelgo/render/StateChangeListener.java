/*
 * Updates the owner's threat icon when a timestamp state event arrives.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.TimestampState;

final class StateChangeListener implements EventListener2 {
   private UnitView owner;

   StateChangeListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      TimestampState state = (TimestampState)event;
      // Hidden or disabled views, or those without a health bar, are left untouched.
      if(this.owner.enabled && this.owner.showHealthBar) {
         // Shows the icon only when the event's timestamp equals this unit's entity id; any other
         // value hides it.
         if(state.getTimestamp() == this.owner.unit.getEntityId()) {
            this.owner.showThreatIcon(true);
         } else {
            this.owner.showThreatIcon(false);
         }

      }
   }
}
