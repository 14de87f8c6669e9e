/*
 * Lowers a QuantityDialog's quantity by one on each repeat of a held minus button, clamped to
 * 1..max, then refreshes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;

final class DecrementListener extends RepeatClickListener {
  private QuantityDialog owner;
  private int max;
  DecrementListener(QuantityDialog owner, Button button, int maxQuantity) {
    super(button);
    this.owner = owner;
    this.max = maxQuantity;
  }

  @Override
  protected final void onRelease(Object event, int buttonCode) {
  }

  @Override
  protected final boolean onRepeat(Object event, int buttonCode, int number) {
    int currentQuantity = this.owner.quantity;
    this.owner.quantity = MathUtils.clamp(this.owner.quantity - 1, 1, this.max);
    this.owner.refresh();
    // True only when the value moved; at quantity 1, clamp(0, 1, max) gives 1 again and this
    // returns false.
    return currentQuantity != this.owner.quantity;
  }

  @Override
  protected final void onPress(Object event) {
  }
}
