/*
 * Turns the HeroPreview model around its vertical axis as the player drags horizontally. A drag is
 * accepted only when it starts within the horizontal span of the preview's expanded bounds. Each
 * move changes the shared rotationAngle and marks wasDragged, so the click listener ignores the
 * release.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.prirevik.voxelgo.util.GdxPools;

final class HeroDragListener extends DragListener {
   private HeroPreview hero;
   private float lastX;

   HeroDragListener(HeroPreview hero) {
      this.hero = hero;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      BoundingBox bounds = GdxPools.obtainBoundingBox();
      this.hero.expandBounds(bounds);
      // Converts the bounds to widget x by measuring from the widget's horizontal center. For
      // example, a width of 400 and bounds from -50 to 50 give a grab band from 150 to 250.
      float minX = this.hero.getWidth() / 2.0F + bounds.min.x;
      float maxX = this.hero.getWidth() / 2.0F + bounds.max.x;
      // Returning false outside the band means DragListener never tracks this pointer, so no drag
      // starts there.
      if (x > minX && x < maxX) {
         return super.touchDown(event, x, y, pointer, button);
      } else {
         GdxPools.freeBoundingBox(bounds);
         return false;
      }
   }

   @Override
   public void dragStart(InputEvent event, float x, float y, int pointer) {
      Stage stage = this.hero.getStage();
      if (stage != null) {
         // Removes touch focus from every other listener, such as an enclosing scroll pane, so
         // only this drag responds to the pointer.
         stage.cancelTouchFocusExcept(this, this.hero);
      }

      super.dragStart(event, x, y, pointer);
      this.lastX = x;
   }

   @Override
   public void drag(InputEvent event, float x, float y, int pointer) {
      super.drag(event, x, y, pointer);
      // Dividing by screen width makes the turn independent of resolution. With speed 540 and
      // width 1080, a 100 px move to the right gives deltaX -100 and adds 50 degrees. A full-width
      // drag turns 540 degrees.
      float deltaX = this.lastX - x;
      this.lastX = x;
      this.hero.rotationAngle = this.hero.rotationAngle - this.hero.rotationSpeed * (deltaX / Gdx.graphics.getWidth());
      this.hero.hero.getRotation().setFromAxis(Vector3.Y, this.hero.rotationAngle);
      this.hero.wasDragged = true;
   }
}
