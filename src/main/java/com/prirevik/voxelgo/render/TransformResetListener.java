package com.prirevik.voxelgo.render;

import engine.callback.IntCallback;

/**
 * Clears the transform flag on the root when the event fires.
 */
final class TransformResetListener implements IntCallback {
   private UnitView owner;

   TransformResetListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int eventId) {
      // The root can be null, so nothing happens then.
      if(this.owner.root != null) {
         this.owner.root.setTransform(false);
      }

   }
}
