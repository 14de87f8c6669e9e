/*
 * Hides the owning map view's buttons when the countdown it listens to ends; the label passed in
 * is not used.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.CountdownListener;

final class OwnerToggleListener implements CountdownListener {
   private DungeonMapView owner;

   OwnerToggleListener(DungeonMapView owner) {
      this.owner = owner;
   }

   @Override
   public final void onCountdownEnd(CountdownLabel label) {
      this.owner.setButtonsVisible(false);
   }
}
