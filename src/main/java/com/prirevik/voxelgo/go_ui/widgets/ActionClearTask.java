package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Runs once per scheduled session end. The null check makes a repeated run do nothing, and
 * clearing the field comes before the refresh so refresh sees no pending action.
 */
final class ActionClearTask implements Runnable {
   private WarBankWidget owner;

   ActionClearTask(WarBankWidget owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (this.owner.valueAction != null) {
         this.owner.removeAction(this.owner.valueAction);
         this.owner.valueAction = null;
         this.owner.refresh();
      }
   }
}
