/*
 * Runs after PaidRefreshListener's three-second delay. It re-enables the paid refresh button only
 * when the refresh currency is diamonds or the player holds at least the cost for the current
 * refresh count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class PaidRefreshEnabler implements Runnable {
   private PaidRefreshListener listener;

   PaidRefreshEnabler(PaidRefreshListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      // The number of refreshes done so far comes from the player's per-shop string counter, and
      // it sets the price.
      int refreshCount = this.listener.screen.player.getStringCounter(MerchantManager.getRefreshKey(this.listener.screen.shopType));
      int price = MerchantStats.getRefreshCost(this.listener.screen.shopType, refreshCount);
      if (MerchantStats.getRefreshResourceType(this.listener.screen.shopType) == ResourceType.DIAMONDS
         || (long)this.listener.screen.player.getResourceAmount(MerchantStats.getRefreshResourceType(this.listener.screen.shopType)) >= (long)price) {
         this.listener.screen.buyButton.getButton().setDisabled(false);
      }
   }
}
