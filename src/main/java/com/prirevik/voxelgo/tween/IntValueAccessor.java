/*
 * Tweens the scroll offset of a ScrollingImage under code 1, reading it as a float and writing it
 * back as an int.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.prirevik.voxelgo.go_ui.widgets.ScrollingImage;

public class IntValueAccessor implements TweenAccessor {
   
   @Override
   public final int getValues(Object obj, int type, float[] val) {
      ScrollingImage s = (ScrollingImage)obj;
      switch (type) {
         case 1: val[0] = s.getScrollOffset(); return 1;
         default: assert false; return -1;
      }
   }

   @Override
   public final void setValues(Object obj, int type, float[] val) {
      ScrollingImage s = (ScrollingImage)obj;
      switch (type) {
         // The cast truncates toward zero, so 7.9 becomes 7 and -0.5 becomes 0.
         case 1: s.setScrollOffset((int)val[0]); break;
         default: assert false; break;
      }
   }
   
}
