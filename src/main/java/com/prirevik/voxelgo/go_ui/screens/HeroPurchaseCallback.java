/*
 * Carries a confirmed hero choice to the server and redraws the merchant screen once the server
 * answers.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.network.messages.UnitType;

class HeroPurchaseCallback implements GameCallback, IntCallback {
   final HeroSlotAdapter adapter;
   private UnitType hero;

   HeroPurchaseCallback(HeroSlotAdapter adapter, UnitType hero) {
      this.adapter = adapter;
      this.hero = hero;
   }

   @Override
   public final void accept(int choice) {
      // Only choice 1 sends setMerchantHero for the adapter's slot; any other value does nothing.
      switch(choice) {
      case 1:
         ServerRequests.setMerchantHero(this.adapter.slot.hero, this.adapter.slot.tier, this.hero, this);
         break;
      default:
         break;
      }
   }

   @Override
   public void onResult(boolean success, Object result) {
      this.adapter.slot.owner.refreshContent();
   }
}
