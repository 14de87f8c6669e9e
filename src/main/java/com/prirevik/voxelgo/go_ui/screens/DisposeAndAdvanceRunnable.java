package com.prirevik.voxelgo.go_ui.screens;

/**
 * Removes the simulator screen, counts a finished run and removes managed listeners. The record
 * screen is disposed by ScreenManager when the next run's record screen replaces it.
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
      this.screen.gameContext.getScreenManager().removeScreen(RandomCombatSimulatorScreen.class);
      ++this.screen.numRuns;
      this.screen.removeManagedListeners();
   }
}
