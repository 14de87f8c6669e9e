/*
 * Opens the war reward dialog for the reward boxes captured when the claim button was built, with
 * a RemoveMembersListener as its change callback. It then clears the panel's showJoin, so the next
 * rebuild leaves the faction-chest claim button gray.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.WarRewardDialog;

import java.util.List;

final class BulkActionListener extends VisibleClickListener {
   /**
    * Package-private so RemoveMembersListener can reach the panel and the offered boxes.
    */
   final FactionPanel panel;
   final List rewardBoxes;

   BulkActionListener(FactionPanel panel, List rewardBoxes) {
      this.panel = panel;
      this.rewardBoxes = rewardBoxes;
   }

   @Override
   public final void onClick(InputEvent event) {
      (new WarRewardDialog(this.rewardBoxes, new RemoveMembersListener(this))).show();
      this.panel.showJoin = false;
   }
}
