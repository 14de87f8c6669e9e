/*
 * This click listener closes its RewardSummaryDialog, so any actor it is attached to can dismiss
 * the reward summary.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class RewardSummaryCloseListener extends VisibleClickListener {

   private RewardSummaryDialog dialog;
   
   RewardSummaryCloseListener(RewardSummaryDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.dialog.close();
   }
}
