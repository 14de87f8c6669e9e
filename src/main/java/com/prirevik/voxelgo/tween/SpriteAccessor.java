/*
 * Tweens a Sprite's tint channels and scale. Colour codes read from getColor and write through
 * setAlpha or setColor, filling each channel that is not being tweened from the colour read before
 * the switch. Scale codes likewise pass the untouched axis back to setScale, so each update
 * changes only the chosen values.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor {

   private static final int ALPHA = 1;
   private static final int RED = 2;
   private static final int GREEN = 3;
   private static final int BLUE = 4;
   private static final int TINT = 5;
   private static final int SCALE_X = 6;
   private static final int SCALE_Y = 7;
   private static final int SCALE_XY = 8;
   
   @Override
   public final int getValues(Object obj, int type, float[] val) {
      Sprite s = (Sprite)obj;
      // getColor gives the current tint; changing it does not change the Sprite, setColor does.
      Color c = s.getColor();
      switch (type) {
         case ALPHA: val[0] = c.a; return 1;
         case RED: val[0] = c.r; return 1;
         case GREEN: val[0] = c.g; return 1;
         case BLUE: val[0] = c.b; return 1;
         // TINT moves r, g and b in three slots and leaves alpha to the ALPHA code.
         case TINT: val[0] = c.r; val[1] = c.g; val[2] = c.b; return 3;
         case SCALE_X: val[0] = s.getScaleX(); return 1;
         case SCALE_Y: val[0] = s.getScaleY(); return 1;
         case SCALE_XY: val[0] = s.getScaleX(); val[1] = s.getScaleY(); return 2;
         default: assert false; return -1;
      }
   }

   @Override
   public final void setValues(Object obj, int type, float[] val) {
      Sprite s = (Sprite)obj;
      Color c = s.getColor();
      switch (type) {
         case ALPHA: s.setAlpha(val[0]); break;
         case RED: s.setColor(val[0], c.g, c.b, c.a); break;
         case GREEN: s.setColor(c.r, val[0], c.b, c.a); break;
         case BLUE: s.setColor(c.r, c.g, val[0], c.a); break;
         // Alpha is carried over from c, so a TINT tween and an ALPHA tween can run on the same
         // sprite without undoing each other.
         case TINT: s.setColor(val[0], val[1], val[2], c.a); break;
         case SCALE_X: s.setScale(val[0], s.getScaleY()); break;
         case SCALE_Y: s.setScale(s.getScaleX(), val[0]); break;
         case SCALE_XY: s.setScale(val[0], val[1]); break;
         default: assert false; break;
      }
   }
   
}
