/*
 * Event listener that rebuilds the resource screen's step grid and bar on any event it gets, so
 * the grid follows balance changes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class ResourceRefreshListener implements EventListener2 {
   private DebugGiveResourceScreen owner;

   ResourceRefreshListener(DebugGiveResourceScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      this.owner.refresh();
   }
}
