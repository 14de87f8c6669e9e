/*
 * Handles clicks on a locked slot by opening the VIP upsell window with that slot's VIP limit and
 * the slot reason text.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;

final class ShowInfoListener extends VisibleClickListener {
   private RewardSlotWidget widget;
   private JobBoardScreen screen;

   ShowInfoListener(RewardSlotWidget widget, JobBoardScreen screen) {
      this.widget = widget;
      this.screen = screen;
   }

   @Override
   public void onClick(InputEvent event) {
      // The limit is read from the widget's slot when the click happens.
      VipUpsellWindow window = new VipUpsellWindow(this.widget.slot.slotLimit, UiResources.vipSlotReason.toString());
      window.show();
   }
}
