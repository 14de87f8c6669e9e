/*
 * Tweens the channels of a Color in place: code 1 is alpha, 2 red, 3 green and 4 blue, while 5
 * moves r, g and b together in slots 0 to 2 and leaves alpha alone.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;

public class ColorAccessor implements TweenAccessor {
   
   @Override
   public final int getValues(Object obj, int type, float[] val) {
      Color c = (Color)obj;
      switch (type) {
         case 1: val[0] = c.a; return 1;
         case 2: val[0] = c.r; return 1;
         case 3: val[0] = c.g; return 1;
         case 4: val[0] = c.b; return 1;
         case 5: val[0] = c.r; val[1] = c.g; val[2] = c.b; return 3;
         default: assert false; return -1;
      }
   }

   @Override
   public final void setValues(Object obj, int type, float[] val) {
      Color c = (Color)obj;
      switch (type) {
         // Values are stored as given, with no clamping to the 0 to 1 range.
         case 1: c.a = val[0]; break;
         case 2: c.r = val[0]; break;
         case 3: c.g = val[0]; break;
         case 4: c.b = val[0]; break;
         case 5: c.r = val[0]; c.g = val[1]; c.b = val[2]; break;
         default: assert false; break;
      }
   }
   
}
