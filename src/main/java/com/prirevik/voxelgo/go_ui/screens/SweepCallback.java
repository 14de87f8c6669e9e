package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.Callback2;

final class SweepCallback implements Callback2 {
   private SweepClickListener owner;

   SweepCallback(SweepClickListener owner) {
      super();
      this.owner = owner;
   }

   /**
    * Refreshes the map after the paid-reset window closes.
    */
   @Override
   public final void onComplete() {
      this.owner.screen.refresh();
   }
}
