/*
 * Handles a click that moves the forge screen's selection back one entry, then updates the gear
 * scroll state and rebuilds the cost and stats tables; the click does nothing while the owner is
 * locked.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CollapseListener extends VisibleClickListener {
   private EpicForgeScreen owner;

   CollapseListener(EpicForgeScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      if (!this.owner.locked) {
         EpicForgeScreen.selectPrevious(this.owner);
         // The first flag is false here, while the expand click passes true after selecting the
         // next entry.
         EpicForgeScreen.onGearScrolled(this.owner, false, true);
         this.owner.buildCostTable();
         this.owner.buildStatsTable();
      }
   }
}
