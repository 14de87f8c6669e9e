package com.prirevik.voxelgo.go_ui.screens;

/**
 * Disposes the record screen, removes the simulator screen, counts a finished run and removes
 * managed listeners.
 */
final class DisposeAndAdvanceRunnable implements Runnable {
   private RandomCombatSimulatorScreen screen;
   private BattleRecordScreen dialog;

   DisposeAndAdvanceRunnable(RandomCombatSimulatorScreen screen, BattleRecordScreen dialog) {
      this.screen = screen;
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      // The dialog is disposed before the simulator screen is removed from the holder.
      this.dialog.dispose();
      this.screen.gameContext.getScreenManager().removeScreen(RandomCombatSimulatorScreen.class);
      ++this.screen.numRuns;
      this.screen.removeManagedListeners();
   }
}
