/*
 * Text field drawn with a distance-field shader that also keeps tagged regions, each a start and
 * end offset plus a line, keyed by a target object and exposed through TextRegionHost. Text and
 * message drawing both set the shader, apply smoothing from the font scale, draw, and restore the
 * batch's previous shader. Changes made through updateText notify the text listener, while setText
 * also moves the cursor to the end and resets the platform's keyboard suggestions. Drawing, offset
 * calculation and cursor moves each hold the inherited lock.
 */
package com.prirevik.common.distancefield;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.SupportUtils;

public class DistanceFieldTextField extends BaseTextField implements TextRegionHost {
   private static boolean debugEnabled = false;
   private float smoothing = 2.0F;
   /**
    * Keyed by target, so adding a region for a target that already has one replaces it.
    */
   private Map<Object, TextRegion> regions = new HashMap();
   private DistanceFieldShader shader;
   /** Whether the platform's own editor may input into this field (WidgetFactory turns it off). */
   private boolean nativeInputEnabled = true;

   public DistanceFieldTextField(String text, TextFieldStyle style, TweenManager tweenManager, DistanceFieldShader shader) {
      super(text, style, tweenManager);
      this.shader = shader;
   }

   public void draw(Batch batch, float parentAlpha) {
      // Same lock as calculateOffsets and setCursorPosition, so none of the three runs while
      // another holds it.
      synchronized(this.lock) {
         super.draw(batch, parentAlpha);
      }
   }

   protected void calculateOffsets() {
      synchronized(this.lock) {
         super.calculateOffsets();
      }
   }

   public final void setCursorPosition(int position) {
      synchronized(this.lock) {
         super.setCursorPosition(position);
      }
   }

   public void updateText(String text) {
      // The listener hears only real changes: passing the current text, or having no listener,
      // skips the call. super.setText is used, so the cursor and keyboard suggestions are left
      // alone.
      if(!text.equals(this.getText()) && this.textListener != null) {
         this.textListener.onTextChanged(text);
      }

      super.setText(text);
   }

   public void setText(String text) {
      super.setText(text);
      // The cursor goes to the end of the new text, e.g. 5 after setting "hello".
      this.setCursorPosition(text.length());
      SupportUtils.game.getPlatform().resetKeyboardSuggestions();
   }

   protected final void drawText(Batch batch, CharSequence text, BitmapFont font, float x, float y) {
      Color fontColor = this.getStyle().fontColor;
      ShaderProgram previousShader = batch.getShader();
      batch.setShader(this.shader);
      this.shader.applySmoothing(batch, 0.25F / (this.smoothing * font.getScaleX()));
      font.setColor(fontColor.r, fontColor.g, fontColor.b, fontColor.a);
      // Draws only the visible slice from visibleTextStart to visibleTextEnd within the field
      // width, left-aligned (libGDX Align.left is 8) and without wrapping.
      font.draw(batch, text, x, y, this.visibleTextStart, this.visibleTextEnd, this.getWidth(), 8, false);
      batch.setShader(previousShader);
   }

   protected final void drawMessageText(Batch batch, CharSequence text, BitmapFont font, float x, float y) {
      ShaderProgram previousShader = batch.getShader();
      batch.setShader(this.shader);
      this.shader.applySmoothing(batch, 0.25F / (this.smoothing * font.getScaleX()));
      super.drawMessageText(batch, text, font, x, y);
      batch.setShader(previousShader);
   }

   public final void reset() {
      // Clearing through updateText lets the listener see the text become empty.
      this.updateText("");
      this.setCursorPosition(0);
      this.regions.clear();
      SupportUtils.game.getPlatform().resetKeyboardSuggestions();
   }

   public final int getTextLength() {
      return this.getText().length();
   }

   public final char charAt2(int index) {
      // Indexes past either end read the nearest character: on "abc", index -3 reads 'a' and index
      // 10 reads 'c'.
      index = MathUtils.clamp(index, 0, this.getText().length() - 1);
      return this.getText().charAt(index);
   }

   public final CharSequence subSequence2(int start, int end) {
      return this.getText().subSequence(start, end);
   }

   public final void addRegion(Object target, int start, int end, int line) {
      this.regions.put(target, new TextRegion(this, target, start, end, line));
   }

   public final void removeRegion(Object target) {
      this.regions.remove(target);
   }

   /**
    * Start and end report -1 for an unknown target, while getRegionLine reports 0.
    */
   public final int getRegionStart(Object target) {
      return this.regions.containsKey(target)?((TextRegion)this.regions.get(target)).getStart():-1;
   }

   public final int getRegionEnd(Object target) {
      return this.regions.containsKey(target)?((TextRegion)this.regions.get(target)).getEnd():-1;
   }

   public final int getRegionLine(Object target) {
      return this.regions.containsKey(target)?((TextRegion)this.regions.get(target)).getLine():0;
   }

   /**
    * Returns a new array of the requested class, holding the targets of overlapping regions that
    * are instances of it; a null type gives null. Order follows the HashMap, not insertion order.
    */
   public final <T> T[] getRegionsIn(int start, int end, Class<T> type) {
      List matches = new ArrayList();
      if(type != null) {
         Iterator iterator = this.regions.values().iterator();

         Object target;
         search:
         while(true) {
            TextRegion region;
            // Regions that only touch the range at an edge are skipped, unless the region or the range is empty.
            do {
               // For range 3 to 5: region 5 to 8 and region 1 to 3 only touch an edge and are
               // skipped, 4 to 4 is empty and kept, 1 to 9 is kept; with the empty range 5 to 5,
               // region 5 to 8 is kept.
               do {
                  do {
                     if(!iterator.hasNext()) {
                        break search;
                     }

                     region = (TextRegion)iterator.next();
                  } while(region.getStart() > end);
               } while(region.getEnd() < start);
            } while(region.getStart() != region.getEnd() && start != end && (region.getStart() == end || region.getEnd() == start));

            target = region.getTarget();
            if(type.isInstance(target)) {
               matches.add(target);
            }
         }

         // Array.newInstance builds an array of the exact class, so the unchecked cast at the
         // return holds.
         target = Array.newInstance(type, matches.size());

         for(int index = 0; index < matches.size(); ++index) {
            ((Object[])target)[index] = matches.get(index);
         }

         return (T[])target;
      } else {
         return null;
      }
   }

   public final void clearRegions() {
      this.regions.clear();
   }

   public final void replaceText(int start, int end, CharSequence source, int sourceStart, int sourceEnd) {
      try {
         String oldText = this.getText();
         // Keeps the old text before start, inserts source from sourceStart to sourceEnd, then
         // keeps the old text from end on, with end clamped to the old length.
         String newText = oldText.substring(0, start).concat(source.subSequence(sourceStart, sourceEnd).toString()).concat(oldText.substring(MathUtils.clamp(end, 0, oldText.length())));
         int cursor = this.getCursorPosition();
         this.updateText(newText);
         // The cursor shifts by the net length change: cursor 6 with 2 to 4 replaced by 5
         // characters moves by 3 to 9, clamped to the new length.
         this.setCursorPosition(MathUtils.clamp(cursor + (sourceEnd - sourceStart - (end - start)), 0, newText.length()));
      } catch (RuntimeException e) {
         Gdx.app.error("DFTextField", "Could not replace text: " + this.text + "\"  st:" + start + "  en:" + end + "  source:\"" + source + "\"  start:" + sourceStart + "  end:" + sourceEnd, e);
      }

   }

   public final void clearAll() {
      this.reset();
   }

   public final void setNativeInputEnabled(boolean enabled) {
      this.nativeInputEnabled = enabled;
   }

   /**
    * Hides the on-screen keyboard of this field.
    */
   public final void closeKeyboard() {
      this.getOnscreenKeyboard().show(false);
   }

   /**
    * Lets only the characters the filter accepts be typed.
    */
   public final void setCharFilter(final CharFilter filter) {
      // Wraps the CharFilter in a libGDX TextFieldFilter; the field argument is not used.
      this.setTextFieldFilter(new TextFieldFilter() {
         public boolean acceptChar(TextField field, char c) {
            return filter.accept(c);
         }
      });
   }
}
