/*
 * Handles the gray Claim button on a reached milestone row when the user has not checked in today,
 * showing an error instead of claiming.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;

final class NotCheckedInListener extends VisibleClickListener {
   private CheckInDayRow row;
   private GuildCheckInScreen screen;

   NotCheckedInListener(CheckInDayRow row, GuildCheckInScreen screen) {
      this.row = row;
      this.screen = screen;
   }

   @Override
   public void onClick(InputEvent event) {
      // The message is looked up for the current language and shown on whichever screen is on top.
      String errorString = AdNetwork.getErrorString(DisplayStringUtil.currentLanguageCode(), ActionError.NOT_CHECKED_IN);
      SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence) errorString);
   }
}
