/*
 * Switches the forge screen to the epic view on click. The mode is assigned before the gear cards
 * are rebuilt, and then the scroll state, cost table and portrait are refreshed. Like the
 * gear-view click, it does not check the lock flag.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ModeTwoListener extends VisibleClickListener {
   private EpicForgeScreen owner;

   ModeTwoListener(EpicForgeScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.owner.mode = ViewMode.EPIC;
      this.owner.refreshGearCards();
      EpicForgeScreen.onGearScrolled(this.owner, true, false);
      this.owner.buildCostTable();
      this.owner.refreshPortrait();
   }
}
