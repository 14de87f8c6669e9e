/*
 * Click handler that navigates straight to the factions screen through UiNavHelper; it checks no
 * condition before navigating, whatever slot or panel it was built with.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class FactionsButtonListener extends VisibleClickListener {
   private PortalLordSlot slot;
   private PortalLordsPanel panel;

   FactionsButtonListener(PortalLordSlot slot, PortalLordsPanel panel) {
      this.slot = slot;
      this.panel = panel;
   }

   @Override
   public final void onClick(InputEvent event) {
      UiNavHelper.navigateTo(ScreenId.FACTIONS);
   }
}
