/*
 * On click, sends a VIP free refresh request for the screen's current shop type. Unlike the free
 * and paid refresh handlers, it neither disables a button nor waits before accepting another tap.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.RefreshMode;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class VipFreeRefreshClickListener extends VisibleClickListener {
   private MerchantScreen screen;

   VipFreeRefreshClickListener(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      ServerRequests.refreshTrader(this.screen.shopType, RefreshMode.VIP_FREE_REFRESH, true, this.screen.costCalculator);
   }
}
