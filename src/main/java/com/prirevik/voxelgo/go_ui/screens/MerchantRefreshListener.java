/*
 * Listens to a slot's cooldown countdown and rebuilds the merchant screen owning that slot when
 * the countdown finishes, so the expired slot is redrawn.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.CountdownListener;

final class MerchantRefreshListener implements CountdownListener {
   private MerchantHeroSlot slot;
   private MerchantHeroScreen owner;

   MerchantRefreshListener(MerchantHeroSlot slot, MerchantHeroScreen owner) {
      this.slot = slot;
      this.owner = owner;
   }

   @Override
   public final void onCountdownEnd(CountdownLabel label) {
      this.slot.owner.refreshContent();
   }
}
