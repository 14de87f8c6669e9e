package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

/**
 * Reads and writes Actor properties by tween type code. getValues fills val and returns how many
 * slots it used; setValues writes the same slots back, so both switches must stay in step for every code.
 */
public class ActorAccessor implements TweenAccessor {

   private static final int ROTATE = 1;
   private static final int SCALE = 2;
   private static final int ALPHA = 3;
   private static final int X = 4;
   private static final int Y = 5;
   private static final int SCALE_Y = 6;
   private static final int TINT = 7;
   private static final int XY = 8;
   private static final int SCALE_X = 9;
   private static final int RESIZE = 10;
   
   @Override
   public final int getValues(Object obj, int type, float[] val) {
      Actor actor = (Actor)obj;
      switch (type) {
         case X: val[0] = actor.getX(); return 1;
         case Y: val[0] = actor.getY(); return 1;
         case XY: val[0] = actor.getX(); val[1] = actor.getY(); return 2;
         case ALPHA: val[0] = actor.getColor().a; return 1;
         case TINT: val[0] = actor.getColor().r; val[1] = actor.getColor().g; val[2] = actor.getColor().b; val[3] = actor.getColor().a; return 4;
         case ROTATE: val[0] = actor.getRotation(); return 1;
         case SCALE: val[0] = actor.getScaleX(); return 1;
         case SCALE_X: val[0] = actor.getScaleX(); return 1;
         case SCALE_Y: val[0] = actor.getScaleY(); return 1;
         // RESIZE tweens height only, and SCALE reads only scaleX even though setValues sets both axes
         // from it.
         case RESIZE: val[0] = actor.getHeight(); return 1;
         // An unknown code returns -1 and trips the assert only when assertions are enabled.
         default: assert false; return -1;
      }
   }

   @Override
   public final void setValues(Object obj, int type, float[] val) {
      Actor actor = (Actor)obj;
      switch (type) {
         case X: actor.setX(val[0]); break;
         case Y: actor.setY(val[0]); break;
         case XY: actor.setX(val[0]); actor.setY(val[1]); break;
         // Only alpha changes; the current r, g and b are passed back unchanged.
         case ALPHA: actor.setColor(actor.getColor().r, actor.getColor().g, actor.getColor().b, val[0]); break;
         case TINT: actor.setColor(val[0], val[1], val[2], val[3]); break;
         case ROTATE: actor.setRotation(val[0]); break;
         case SCALE: actor.setScale(val[0]); break;
         case SCALE_X: actor.setScaleX(val[0]); break;
         case SCALE_Y: actor.setScaleY(val[0]); break;
         case RESIZE: 
            actor.setHeight(val[0]);
            // A parent WidgetGroup must be invalidated so its layout picks up the new height.
            if (actor.getParent() instanceof WidgetGroup) {
                ((WidgetGroup)actor.getParent()).invalidate();
            }
            break;
         default: assert false; break;
      }
   }
   
}
