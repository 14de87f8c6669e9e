/*
 * Sends the player to the VIP screen, tagging "PurchasingScreen" as the origin, when the store
 * footer's VIP button fires a change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class VipButtonListener extends ChangeListener {
   private PurchasingScreen screen;

   VipButtonListener(PurchasingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The stored screen is not used here; navigation depends only on the fixed screen id and
      // origin string.
      UiNavHelper.navigateTo(ScreenId.VIP, "PurchasingScreen");
   }
}
