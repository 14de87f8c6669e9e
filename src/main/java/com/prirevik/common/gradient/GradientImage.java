/*
 * Fills an actor's area with a four-corner color gradient drawn by a ShapeRenderer shared by all
 * instances, then draws the Image's drawable, if any, on top. Each draw ends and restarts the
 * batch around the shape pass, and places the rectangle in stage coordinates under the batch's
 * projection. The shared renderer is made on first draw and lasts until disposeRenderer is called.
 */
package com.prirevik.common.gradient;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class GradientImage extends Image {
   /**
    * Made lazily in draw and shared by every instance; disposeRenderer frees it, and the next draw
    * builds a new one.
    */
   private static ShapeRenderer sharedRenderer;
   private Vector2 stagePos = new Vector2();
   private Color colorBottomLeft;
   private Color colorTopLeft;
   private Color colorBottomRight;
   private Color colorTopRight;

   public GradientImage(Color bottomLeft, Color topLeft, Color bottomRight, Color topRight) {
      this(bottomLeft, topLeft, bottomRight, topRight, (Drawable)null);
   }

   public GradientImage(Color bottomLeft, Color topLeft, Color bottomRight, Color topRight, Drawable drawable) {
      super(drawable);
      this.colorBottomLeft = bottomLeft;
      this.colorTopLeft = topLeft;
      this.colorBottomRight = bottomRight;
      this.colorTopRight = topRight;
   }

   public static void disposeRenderer() {
      if(sharedRenderer != null) {
         sharedRenderer.dispose();
         sharedRenderer = null;
      }

   }

   /**
    * Multiplies the scale of this actor and of each ancestor up to the root: its own 2 under a
    * parent at 0.5 gives 1.
    */
   private float getAccumulatedScale(boolean horizontal) {
      float scale = 1.0F;

      Actor actor;
      for(actor = this; actor != null; actor = actor.getParent()) {
         if(horizontal) {
            scale *= actor.getScaleX();
         } else {
            scale *= actor.getScaleY();
         }

         if(actor.getParent() == null) {
            break;
         }
      }

      return scale;
   }

   public void draw(Batch batch, float parentAlpha) {
      this.validate();
      // Scale is capped at 1: ancestors that scale up leave the gradient at its own size, while
      // scaling down still shrinks it.
      float scaleX = Math.min(1.0F, this.getAccumulatedScale(true));
      float scaleY = Math.min(1.0F, this.getAccumulatedScale(false));
      float width = this.getWidth();
      float height = this.getHeight();
      this.stagePos.set(0.0F, 0.0F);
      this.stagePos = this.localToStageCoordinates(this.stagePos);
      // The alpha of the four Color objects given to the constructor is overwritten with
      // parentAlpha on every draw.
      this.colorBottomLeft.a = parentAlpha;
      this.colorTopLeft.a = parentAlpha;
      this.colorBottomRight.a = parentAlpha;
      this.colorTopRight.a = parentAlpha;
      // Flush the batch so the gradient is drawn over everything rendered before it.
      batch.end();
      batch.begin();
      if(sharedRenderer == null) {
         sharedRenderer = new ShapeRenderer();
      }

      sharedRenderer.setProjectionMatrix(batch.getProjectionMatrix());
      sharedRenderer.begin(ShapeType.Filled);
      sharedRenderer.setColor(1.0F, 1.0F, 1.0F, parentAlpha);
      // ShapeRenderer.rect takes corner colors as bottom-left, bottom-right, top-right, top-left,
      // so colorTopLeft fills the bottom-right corner and colorBottomRight the top-left; scale
      // applies about the center.
      sharedRenderer.rect(this.stagePos.x, this.stagePos.y, this.getWidth() / 2.0F, this.getHeight() / 2.0F, width, height, scaleX, scaleY, 0.0F, this.colorBottomLeft, this.colorTopLeft, this.colorTopRight, this.colorBottomRight);
      sharedRenderer.end();
      // Restarting the batch again puts the drawable after the shapes, on top of them.
      batch.end();
      batch.begin();
      super.draw(batch, parentAlpha);
   }

   /**
    * A preferred size of zero leaves the size to the parent layout or to setSize.
    */
   public float getPrefHeight() {
      return 0.0F;
   }

   public float getPrefWidth() {
      return 0.0F;
   }
}
