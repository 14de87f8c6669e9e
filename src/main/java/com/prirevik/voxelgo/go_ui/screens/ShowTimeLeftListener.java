/*
 * Handles clicks on an occupied slot by showing, through the screen's error message, the
 * mercenary's unit name and the time left until it expires.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

final class ShowTimeLeftListener extends VisibleClickListener {
   private RewardSlotWidget widget;
   private JobBoardScreen screen;

   ShowTimeLeftListener(RewardSlotWidget widget, JobBoardScreen screen) {
      this.widget = widget;
      this.screen = screen;
   }

   @Override
   public void onClick(InputEvent event) {
      long endTime = this.widget.slot.expiryTime;
      // Time left is the slot's expiry minus the current server time, computed at each click, so
      // it shrinks between clicks.
      long timeLeft = endTime - TimeUtil.serverNow();
      this.widget.screen.showError(
         (CharSequence) UiResources.mercenaryTimeLeft.format(DisplayStringUtil.unitName(this.widget.slot.mercenary.programDataInProgram_heroData.unitType), DisplayStringUtil.durationText(timeLeft))
      );
   }
}
