/*
 * A bounce stack with its origin at the middle of its right edge, so scaling and rotation pivot
 * there.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.BounceStack;

final class RightPivotActor extends BounceStack {
   private CampaignScreen screen;

   RightPivotActor(CampaignScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   protected final void centerOrigin() {
      this.setOrigin(this.getWidth(), this.getHeight() * 0.5F);
   }
}
