/*
 * Runnable that calls closeScreen on the VictoryPanel it was given.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class CloseTask implements Runnable {

   private VictoryPanel screen;

   CloseTask(VictoryPanel screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.closeScreen();
   }
}
