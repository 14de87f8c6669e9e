/*
 * On click, asks the server to auto-equip gear for the stored unit with no callback, then reloads
 * the summary window from its own hero and reports that hero to the window's select listener with
 * no slot.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class AutoEquipConfirmListener extends VisibleClickListener {
   private UnitData unit;
   private HeroSummaryWindow window;

   AutoEquipConfirmListener(HeroSummaryWindow window, UnitData unit) {
      this.window = window;
      this.unit = unit;
   }

   @Override
   public final void onClick(InputEvent event) {
      ServerRequests.autoEquipGear(this.unit, null);
      this.window.setUnits(this.window.hero);
      this.window.selectListener.onItemSelected(this.window.hero, null);
   }
}
