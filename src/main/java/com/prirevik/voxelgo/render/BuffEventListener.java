/*
 * Reacts to a buff attachment event on the owning unit view. It applies that buff's visuals and
 * rebuilds its icons, both with the flag false, then refreshes the health bars.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.BuffAttachment;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class BuffEventListener implements EventListener2 {
   private UnitView owner;

   BuffEventListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // The cast fails with a ClassCastException if this listener is ever given an event that is
      // not a BuffAttachment.
      BuffAttachment timerEvent = (BuffAttachment)event;
      this.owner.applyBuffVisuals(timerEvent.getBuff(), false);
      this.owner.rebuildBuffIcons(timerEvent.getBuff(), false);
      this.owner.updateHealthBars();
   }
}
