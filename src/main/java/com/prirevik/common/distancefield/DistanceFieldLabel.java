/*
 * Shows a whole number as scene2d label text drawn with a distance-field shader, with the text
 * produced by a TextFont formatter. The formatter also supplies the shader for the style's preset
 * and the tween manager that animates value changes. Drawing puts the shader into the batch only
 * for the cached glyphs and restores the previous one afterwards.
 */
package com.prirevik.common.distancefield;

import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.font.TextFont;

public class DistanceFieldLabel extends Label {
   /**
    * Scratch color shared by all instances; draw overwrites it each call with the label color
    * before tinting.
    */
   private static final Color tmpColor = new Color();
   private DistanceFieldShader shader;
   private boolean shaderDirty;
   private int displayedValue;
   private int targetValue;
   /**
    * Divisor for the edge softness sent to the shader; at the default 2 and a font scale of 1,
    * draw passes 0.25 / 2 = 0.125.
    */
   private float smoothing = 2.0F;
   private boolean pendingRefresh = false;
   private TextFont formatter;

   public DistanceFieldLabel(CharSequence text, DistanceFieldStyle style, TextFont formatter) {
      super(text, style);
      this.formatter = formatter;
      this.selectShader(style.shaderPreset);
      this.setTouchable(Touchable.disabled);
   }

   public void setAlignment(int labelAlign, int lineAlign) {
      // Without a vertical alignment, align to the top.
      if((labelAlign & 2) == 0 && (labelAlign & 4) == 0) {
         labelAlign |= 2;
      }

      super.setAlignment(labelAlign, lineAlign);
   }

   public final void setSmoothing(float smoothing) {
      this.smoothing = smoothing;
   }

   public float getPrefHeight() {
      return super.getPrefHeight();
   }

   public void draw(Batch batch, float parentAlpha) {
      this.validate();
      if(this.getText().length != 0) {
         Color color = tmpColor.set(this.getColor());
         // The label color times parentAlpha tints the background; the glyph tint is that product
         // times the style's font color, when there is one.
         color.mul(1.0F, 1.0F, 1.0F, parentAlpha);
         if(this.getStyle().background != null) {
            batch.setColor(color.r, color.g, color.b, color.a);
            this.getStyle().background.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
         }

         if(this.getStyle().fontColor != null) {
            Color fontColor = this.getStyle().fontColor;
            color.mul(fontColor);
         }

         this.getBitmapFontCache().tint(color);
         this.getBitmapFontCache().setPosition(this.getX() + 0.0F, this.getY() + 0.0F);
         ShaderProgram previousShader = batch.getShader();
         batch.setShader(this.shader);
         // Larger glyphs get a narrower edge band, so the value shrinks as the font scale grows:
         // scale 2 with smoothing 2 gives 0.0625.
         this.shader.applySmoothing(batch, 0.25F / (this.smoothing * this.getStyle().font.getScaleX()));
         this.getBitmapFontCache().draw(batch);
         // Restoring the previous shader keeps later actors in the same batch from drawing with
         // the distance-field program.
         batch.setShader(previousShader);
      }
   }

   private void selectShader(int preset) {
      this.shader = this.formatter.getDistanceFieldShader(preset);
      this.shaderDirty = false;
   }

   public final void applyStyle(DistanceFieldStyle style) {
      super.setStyle(style);
      this.selectShader(style.shaderPreset);
   }

   public final void setValueImmediate(int value) {
      this.setValue(value, false, 0.0F);
   }

   /**
    * With animate, the target is stored, tweens of types 1 and 2 on this label are killed, and a
    * linear type-1 tween toward value is queued, so a new call replaces one still running;
    * displayedValue and the text are not set here. Without animate, both change at once through
    * formatNumber.
    */
   public final void setValue(int value, boolean animate, float duration) {
      if(animate) {
         this.targetValue = value;
         this.formatter.getTweenManager().killTarget(this, 1);
         this.formatter.getTweenManager().killTarget(this, 2);
         Tween tween = Tween.to(this, 1, duration).ease(Linear.INOUT).target((float)value);
         this.formatter.getTweenManager().add(tween);
      } else {
         this.displayedValue = value;
         this.setText(this.formatter.formatNumber((float)value));
      }

   }

   public final int getDisplayedValue() {
      return this.displayedValue;
   }

   public final int getTargetValue() {
      return this.targetValue;
   }

   public final BitmapFont getFont() {
      return this.getStyle().font;
   }

   /**
    * Zero clears the text; any other value, negative included, is formatted with formatCount. The
    * animate and duration arguments are not read.
    */
   public final void setDisplayedValue(int value, boolean animate, float duration) {
      this.displayedValue = value;
      if(value <= 0 && value == 0) {
         this.setText("");
      } else {
         this.setText(this.formatter.formatCount(value));
      }

   }
}
