/*
 * Confirmation callback for a diamond contribution. Choice 2 sends a diamond-paid restock request
 * using the listener's quantity and plays a sound. Any choice then hides the contribute dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

final class DiamondsContributeConfirm implements IntCallback {
   private BuyWithDiamondsListener listener;

   DiamondsContributeConfirm(BuyWithDiamondsListener listener) {
      this.listener = listener;
   }

   @Override
   public final void accept(int index) {
       // the second choice confirms the contribution
       switch(index) {
           case 2:
               ServerRequests.guildShopRestockItem(this.listener.dialog.itemType, this.listener.dialog.shopItem, this.listener.quantity, ResourceType.DIAMONDS);
               SupportUtils.game.getSoundManager().playRandomVariant("guild_shop_contribute");
       }
      // Runs for every index, cancel included, so dismissing the confirmation also closes the
      // contribute dialog.
      this.listener.dialog.hide();
   }
}
