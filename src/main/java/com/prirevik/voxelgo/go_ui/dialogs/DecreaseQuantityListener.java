/*
 * On each repeat of the held minus button, lowers the contribute dialog's shared quantity by one,
 * clamped to between 1 and maxQuantity, then refreshes the dialog so labels and pay buttons
 * follow.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;

final class DecreaseQuantityListener extends RepeatClickListener {
   private GuildShopContributeDialog dialog;
   private int maxQuantity;

   DecreaseQuantityListener(GuildShopContributeDialog dialog, Button button, int maxQuantity) {
      super(button);
      this.dialog = dialog;
      this.maxQuantity = maxQuantity;
   }

   @Override
   protected final boolean onRepeat(Object source, int x, int y) {
      int previous = this.dialog.quantity;
      // The lower bound of 1 keeps a contribution from ever dropping to zero units.
      this.dialog.quantity = MathUtils.clamp(dialog.quantity - 1, 1, this.maxQuantity);
      this.dialog.refresh();
      boolean changed = previous != this.dialog.quantity;
      return changed;
   }

   @Override
   protected final void onPress(Object source) {
   }

   @Override
   protected final void onRelease(Object source, int count) {
   }
}
