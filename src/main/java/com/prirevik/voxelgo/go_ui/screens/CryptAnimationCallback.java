/*
 * Close callback for the result dialog opened by CryptFlagRunnable; on completion it calls
 * finishAnimation on that runnable's screen, which replays any refresh deferred during the
 * animation.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class CryptAnimationCallback implements DialogCallback {

   private CryptFlagRunnable runnable;


   CryptAnimationCallback(CryptFlagRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void onComplete() {
      this.runnable.screen.finishAnimation();
   }
}
