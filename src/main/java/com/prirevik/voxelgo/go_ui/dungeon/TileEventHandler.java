/*
 * Receives the DungeonPosition events that DungeonMapGroup registers it for, and redraws the one
 * tile at that event's column and row.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.effects.DungeonPosition;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class TileEventHandler implements EventListener2 {
   private DungeonMapGroup grid;

   TileEventHandler(DungeonMapGroup grid) {
      this.grid = grid;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // The cast relies on the handler being registered for DungeonPosition only.
      DungeonPosition position = (DungeonPosition)event;
      this.grid.refreshTile(position.getColumn(), position.getRow());
   }
}
