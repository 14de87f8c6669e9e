/*
 * Tweens a ScrollPane's horizontal scroll position under code 1 through the percent getter and
 * setter, so values are on the pane's fractional scale rather than in pixels.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ScrollPaneAccessor implements TweenAccessor {
   
   @Override
   public final int getValues(Object obj, int type, float[] val) {
      ScrollPane s = (ScrollPane)obj;
      switch (type) {
         case 1: val[0] = s.getScrollPercentX(); return 1;
         default: assert false; return -1;
      }
   }

   @Override
   public final void setValues(Object obj, int type, float[] val) {
      ScrollPane s = (ScrollPane)obj;
      switch (type) {
         case 1: s.setScrollPercentX(val[0]); break;
         default: assert false; break;
      }
   }
   
}
