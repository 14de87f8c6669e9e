/*
 * Copies the slider's visual value into QuantityDialog's quantity, truncated to int and clamped to
 * 1..max, then refreshes; as the slider starts at 0, a drag to 0 gives quantity 1.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SliderListener extends ChangeListener {
  private QuantityDialog owner;
  private int max;
  SliderListener(QuantityDialog owner, int maxQuantity) {
    this.owner = owner;
    this.max = maxQuantity;
  }

  @Override
  public final void changed(ChangeEvent changeEvent, Actor actor) {
    owner.quantity = MathUtils.clamp((int)owner.slider.getVisualValue(), 1, this.max);
    owner.refresh();
  }
}
