package com.prirevik.voxelgo;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prirevik.common.font.TextFont;
import com.prirevik.common.distancefield.DistanceFieldShader;
import com.prirevik.common.distancefield.ShaderPresets;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import app.SupportUtils;

/**
 * Supplies fonts, shaders, number formatting and the timer to shared UI text code through the game
 * instance.
 */
public final class UiFontFactory implements TextFont {
   @Override
   public final DistanceFieldShader getDistanceFieldShader(int fontType) {
      // only the secondary font type uses the secondary shader
      if(fontType == ShaderPresets.SHADOWED) {
         return SupportUtils.game.getSecondaryShader();
      }
      // All other types, including unknown ones, get the default shader.
      return SupportUtils.game.getDefaultShader();
   }

   @Override
   public final BitmapFont getFont(String fontName, int size) {
      return SupportUtils.game.getAssetManager().loadFont(fontName, size);
   }

   @Override
   public final String formatNumber(float value) {
      return UiIconPaths.formatCompactFloat(value);
   }

   @Override
   public final String formatCount(float value) {
      // The short form uses the same formatter, so it gives the same text as formatNumber.
      return UiIconPaths.formatCompactFloat(value);
   }

   @Override
   public final aurelienribon.tweenengine.TweenManager getTweenManager() {
      return SupportUtils.game.getTweenManager();
   }
}
