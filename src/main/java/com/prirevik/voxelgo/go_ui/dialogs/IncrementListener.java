/*
 * Raises a QuantityDialog's quantity by one on each repeat of a held plus button, clamped to
 * 1..max, then refreshes the dialog; press and release do nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;

final class IncrementListener extends RepeatClickListener {
  private QuantityDialog owner;
  private int max;

  IncrementListener(QuantityDialog owner, Button button, int maxQuantity) {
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
    this.owner.quantity = MathUtils.clamp(this.owner.quantity + 1, 1, this.max);
    this.owner.refresh();
    // False at the ceiling: with max 5 and quantity 5, clamp(6, 1, 5) stays 5.
    return currentQuantity != this.owner.quantity;
  }

  @Override
  protected final void onPress(Object event) {
  }
}
