/*
 * Opens the VIP screen from the VIP button in the sign-in detail row, passing "SignIn" to the
 * navigation helper along with the screen id.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class SignInVipListener extends ChangeListener {
   private SignInScreen screen;

   SignInVipListener(SignInScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      UiNavHelper.navigateTo(ScreenId.VIP, "SignIn");
   }
}
