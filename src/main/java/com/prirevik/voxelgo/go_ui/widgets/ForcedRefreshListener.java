/*
 * Opens a download dialog when the panel's forced-refresh button is clicked, handing it a runnable
 * that redraws the panel's current hero with a forced update.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.DownloadDialog;

final class ForcedRefreshListener extends VisibleClickListener {
   final HeroDetailPanel panel;

   ForcedRefreshListener(HeroDetailPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(InputEvent event) {
      (new DownloadDialog("HeroDetailScreen-Forced", new ForcedRefreshRunnable(this), true)).show();
   }
}
