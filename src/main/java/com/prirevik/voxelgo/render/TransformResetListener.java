/*
 * Tween callback that turns off transform mode on the owning view's root when it fires.
 */
package com.prirevik.voxelgo.render;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TransformResetListener implements TweenCallback {
   private UnitView owner;

   TransformResetListener(UnitView owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int eventId, BaseTween<?> source) {
      // Views with no root are skipped, so the callback does nothing for them.
      if(this.owner.root != null) {
         this.owner.root.setTransform(false);
      }

   }
}
