/*
 * Runs when the class-change cost dialog completes: it clears the owner panel's selected class,
 * then calls setHero again with the same hero so the panel is rebuilt.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.CompletionCallback;

final class ConfirmActionCallback implements CompletionCallback {
   private ConfirmActionListener action;

   ConfirmActionCallback(ConfirmActionListener action) {
      this.action = action;
   }

   @Override
   public final void onComplete() {
      this.action.owner.selectedClass = null;
      this.action.owner.setHero(this.action.owner.hero);
   }
}
