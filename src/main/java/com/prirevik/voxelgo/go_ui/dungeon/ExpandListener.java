/*
 * Handles a click that moves the forge screen's selection forward one entry, then updates the gear
 * scroll state and rebuilds the cost and stats tables; the click is ignored while the owner is
 * locked.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ExpandListener extends VisibleClickListener {
   private EpicForgeScreen owner;

   ExpandListener(EpicForgeScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      if (!this.owner.locked) {
         EpicForgeScreen.selectNext(this.owner);
         // The first flag is true here, while the collapse click passes false after selecting the
         // previous entry.
         EpicForgeScreen.onGearScrolled(this.owner, true, true);
         this.owner.buildCostTable();
         this.owner.buildStatsTable();
      }
   }
}
