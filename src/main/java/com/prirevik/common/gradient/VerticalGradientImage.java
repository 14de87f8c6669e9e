/*
 * As GradientImage places the corners, the start color fills the left edge and the end color the
 * right edge, so the blend runs from left to right.
 */
package com.prirevik.common.gradient;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class VerticalGradientImage extends GradientImage {
   public VerticalGradientImage(Color startColor, Color endColor) {
      this(startColor, endColor, (Drawable)null);
   }

   public VerticalGradientImage(Color startColor, Color endColor, Drawable drawable) {
      super(startColor, endColor, startColor, endColor, drawable);
   }
}
