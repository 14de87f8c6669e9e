/*
 * Opens a BuyItemDialog for the clicked offer card, passing the screen's shop type, cost
 * calculator and item list. It also passes a DiamondPurchaseCallback, which reaches back through
 * the screen field to refresh the offers.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.BuyItemDialog;

import java.util.List;

final class PurchaseDialogClickListener extends VisibleClickListener {
   final MerchantScreen screen;
   private MerchantOfferCard card;
   private List items;

   PurchaseDialogClickListener(MerchantScreen screen, MerchantOfferCard card, List items) {
      this.screen = screen;
      this.card = card;
      this.items = items;
   }

   @Override
   public final void onClick(InputEvent event) {
      BuyItemDialog dialog = new BuyItemDialog(this.screen.shopType, this.card.item, this.items, this.screen.costCalculator, new DiamondPurchaseCallback(this));
      dialog.show();
   }
}
