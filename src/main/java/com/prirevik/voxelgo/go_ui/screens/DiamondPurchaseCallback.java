package com.prirevik.voxelgo.go_ui.screens;

/**
 * Plays the purchase sound and reloads the offer list once a dialog purchase completes.
 */
final class DiamondPurchaseCallback implements PurchaseCallback {
   private PurchaseDialogClickListener clickListener;

   DiamondPurchaseCallback(PurchaseDialogClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void onPurchaseComplete() {
      app.SupportUtils.game.getSoundManager().playRandomVariant("purchase_diamonds");
      this.clickListener.screen.refreshItems();
   }
}
