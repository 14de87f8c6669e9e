/*
 * Switches the forge screen to the gear view on click. The mode is assigned before the gear cards
 * are rebuilt, and then the scroll state, cost table and portrait are refreshed. Unlike the expand
 * and collapse clicks, this click does not check the lock flag.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ModeOneListener extends VisibleClickListener {
   private EpicForgeScreen owner;

   ModeOneListener(EpicForgeScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.owner.mode = ViewMode.GEAR;
      this.owner.refreshGearCards();
      EpicForgeScreen.onGearScrolled(this.owner, true, false);
      this.owner.buildCostTable();
      this.owner.refreshPortrait();
   }
}
