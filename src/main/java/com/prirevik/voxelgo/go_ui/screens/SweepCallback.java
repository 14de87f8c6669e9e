/*
 * Refreshes the sweep listener's campaign map screen once the elite VIP upsell it opened is
 * closed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class SweepCallback implements DialogCallback {
   private SweepClickListener owner;

   SweepCallback(SweepClickListener owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onComplete() {
      this.owner.screen.refresh();
   }
}
