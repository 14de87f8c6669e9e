/*
 * Label style that also carries the distance-field shader preset, which DistanceFieldLabel
 * resolves through its TextFont.
 */
package com.prirevik.common.distancefield;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.prirevik.common.font.TextFont;

public final class DistanceFieldStyle extends LabelStyle {
   public int shaderPreset = ShaderPresets.DEFAULT;

   public DistanceFieldStyle(BitmapFont font, Color color, int shaderPreset) {
      super(font, color);
      // A preset of 0 keeps ShaderPresets.DEFAULT instead of overwriting it.
      if(shaderPreset != 0) {
         this.shaderPreset = shaderPreset;
      }

   }

   private DistanceFieldStyle(String fontName, int fontSize, Color color, int shaderPreset, TextFont fonts) {
      this(fonts.getFont(fontName, fontSize), color, shaderPreset);
   }

   /**
    * Looks the font up by name and size in the given TextFont, and the color by name in libGDX's
    * Colors registry.
    */
   public DistanceFieldStyle(String fontName, int fontSize, String colorName, int shaderPreset, TextFont fonts) {
      this(fontName, fontSize, Colors.get(colorName), shaderPreset, fonts);
   }
}
