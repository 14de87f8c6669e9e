/*
 * Close callback for the sell panel opened by JobAcceptClickListener. It clears the screen's
 * selection when the user no longer holds any of that item kind, then refreshes the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

import app.SupportUtils;

final class JobAcceptCallback implements DialogCallback {
   private JobAcceptClickListener parent;

   JobAcceptCallback(JobAcceptClickListener parent) {
      this.parent = parent;
   }

   public final void onComplete() {
      if (SupportUtils.game.getUser().getItemCount(this.parent.job) <= 0) {
         // The selection is cleared before refresh so the screen does not rebuild around an item
         // kind with a count of zero.
         this.parent.screen.selectedItemType = null;
      }

      this.parent.screen.refresh();
   }
}
