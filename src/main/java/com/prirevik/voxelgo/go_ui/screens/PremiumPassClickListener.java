/*
 * Opens the premium pass screen when the sign-in footer's pass button is clicked, going through
 * UiNavHelper with only the screen id.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PremiumPassClickListener extends VisibleClickListener {
   private SignInScreen screen;

   PremiumPassClickListener(SignInScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      UiNavHelper.navigateTo(ScreenId.PREMIUM_PASS);
   }
}
