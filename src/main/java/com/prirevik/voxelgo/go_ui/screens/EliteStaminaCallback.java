/*
 * Refreshes the owning listener's campaign map screen once the upsell shown when no elite resets
 * remain is closed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class EliteStaminaCallback implements DialogCallback {
   private EliteResetClickListener owner;

   EliteStaminaCallback(EliteResetClickListener owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onComplete() {
      this.owner.screen.refresh();
   }
}
