/*
 * Applies one download progress report on the render thread. It credits the new percentage points
 * to the loader's 0.25 content share and updates the status text.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ProgressUpdateRunnable implements Runnable {
   private LoadingScreen screen;
   private int percent;
   private long elapsedMillis;
   private long totalMillis;

   ProgressUpdateRunnable(LoadingScreen screen, int percent, long elapsedMillis, long totalMillis) {
      this.screen = screen;
      this.percent = percent;
      this.elapsedMillis = elapsedMillis;
      this.totalMillis = totalMillis;
   }

   @Override
   public void run() {
      // Only the step since the last report is added. Going from 20 to 30 percent adds 10 / 100 ×
      // 0.25 = 0.025, and bootPercent becomes 30.
      this.screen.progress = this.screen.progress + (this.percent - this.screen.bootPercent) / 100.0F * 0.25F;
      this.screen.bootPercent = this.percent;
      if (this.screen.statusLabel != null) {
         // 99 and 100 get fixed texts; any other value shows the percentage and the sizes from
         // formatProgress.
         switch(this.percent) {
            case 99:
               this.screen.setStatusText(UiResources.finishingText);
               break;
            case 100:
               this.screen.setStatusText(UiResources.loadingText);
               break;
            default:
               this.screen.setStatusText(UiResources.downloadProgress.format(this.percent, LoadingScreen.formatProgress(this.elapsedMillis, this.totalMillis)));
         }
      }
   }
}
