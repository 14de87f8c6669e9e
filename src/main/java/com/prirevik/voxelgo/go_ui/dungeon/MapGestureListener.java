/*
 * Turns touch gestures on the dungeon map into zoom and scroll changes. zoom adds finger-distance
 * changes into a clamped scale and pushes it to the map view. pinch keeps the scroll pane on the
 * point where the pinch began, scaled by how far zoom has changed since then. touchUp ends the
 * pinch so the next one picks up a new centre.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class MapGestureListener extends ActorGestureListener {
   private DungeonMapView view;
   private float lastZoomAmount = 0.0F;
   private float lastZoomDistance = 0.0F;
   private float zoomScale = 1.0F;
   private boolean pinching = false;
   private Vector2 pinchCenter = new Vector2();
   private float pinchStartScale;

   MapGestureListener(DungeonMapView view) {
      this.pinchStartScale = this.zoomScale;
      this.view = view;
   }

   @Override
   public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.view.setInteractive(false);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.pinching = false;
   }

   @Override
   public final void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
      float scrollFactor;
      // The first callback of a pinch fixes the centre and the scale the pinch started from.
      if(!this.pinching) {
         this.pinchCenter.x = (initialPointer1.x + initialPointer2.x) / 2.0F;
         this.pinchCenter.y = (initialPointer1.y + initialPointer2.y) / 2.0F;
         this.pinchStartScale = this.zoomScale;
      }

      this.pinching = true;
      // The factor is 1 plus the scale change: starting at 1.0 and now at 1.2, a centre of (100,
      // 50) scrolls to (120 + padX, 60 + padY).
      scrollFactor = 1.0F - (this.pinchStartScale - this.zoomScale);
      this.view.scrollPane.scrollTo(this.pinchCenter.x * scrollFactor + this.view.padX, this.pinchCenter.y * scrollFactor + this.view.padY, 0.0F, 0.0F, true, true);
      this.view.scrollPane.updateVisualScroll();
   }

   @Override
   public final void zoom(InputEvent event, float initialDistance, float distance) {
      // A new initialDistance means a new gesture, so the baseline resets and the first step
      // changes nothing.
      if(this.lastZoomAmount != initialDistance) {
         this.lastZoomDistance = distance;
         this.lastZoomAmount = initialDistance;
      }

      // Every 50 units the fingers spread apart raises the scale by 0.1, held within 0.3 to 1.5.
      this.zoomScale = MathUtils.clamp(this.zoomScale - (this.lastZoomDistance - distance) / 500.0F, 0.3F, 1.5F);
      this.lastZoomDistance = distance;
      this.view.getMapView().setZoom(this.zoomScale);
   }
}
