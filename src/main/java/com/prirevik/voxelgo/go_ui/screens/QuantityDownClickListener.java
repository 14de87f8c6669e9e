/*
 * Calls switchShop(-1) on the merchant screen when clicked, the opposite step to
 * QuantityUpClickListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class QuantityDownClickListener extends VisibleClickListener {
   private MerchantScreen screen;

   QuantityDownClickListener(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.screen.switchShop(-1);
   }
}
