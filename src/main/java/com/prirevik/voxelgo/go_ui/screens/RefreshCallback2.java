/*
 * Refreshes the campaign map screen when the dialog it is attached to reports completion.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class RefreshCallback2 implements DialogCallback {
   private CampaignMapScreen screen;

   RefreshCallback2(CampaignMapScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void onComplete() {
      this.screen.refresh();
   }
}
