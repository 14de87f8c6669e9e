/*
 * A bounce stack with its origin at the middle of its left edge, so scaling and rotation pivot
 * there.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.BounceStack;

final class LeftPivotActor extends BounceStack {
   private CampaignScreen screen;

   LeftPivotActor(CampaignScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   protected final void centerOrigin() {
      this.setOrigin(0.0F, this.getHeight() * 0.5F);
   }
}
