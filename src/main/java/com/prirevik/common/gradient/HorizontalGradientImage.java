/*
 * As GradientImage places the corners, the start color fills the bottom edge and the end color the
 * top edge, so the blend runs from bottom to top.
 */
package com.prirevik.common.gradient;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class HorizontalGradientImage extends GradientImage {
   public HorizontalGradientImage(Color startColor, Color endColor) {
      this(startColor, endColor, (Drawable)null);
   }

   public HorizontalGradientImage(Color startColor, Color endColor, Drawable drawable) {
      super(startColor, startColor, endColor, endColor, drawable);
   }
}
