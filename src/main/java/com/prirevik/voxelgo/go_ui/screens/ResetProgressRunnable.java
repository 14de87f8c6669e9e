/*
 * Posted when the main screen is prepared. It starts a perf mark and zeroes lastProgress, so
 * GAME-phase deltas start from 0.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.PerfStats;

final class ResetProgressRunnable implements Runnable {
   private LoadingScreen screen;

   ResetProgressRunnable(LoadingScreen screen) {
      this.screen = screen;
   }

   @Override
   public void run() {
      PerfStats.markStart();
      this.screen.lastProgress = 0.0F;
   }
}
