/*
 * Claim button handler for the season reward summary dialog. A click either claims at once and
 * reports completion through the callback, or opens the detail dialog and gives it the callback as
 * its close callback. In both cases the summary dialog is hidden.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;

final class WarRankRewardsClickListener extends VisibleClickListener {
   private WarRankRewardsDialog dialog;
   private UnclaimedSeasonReward rank;
   private DialogCallback callback;

   WarRankRewardsClickListener(WarRankRewardsDialog dialog, UnclaimedSeasonReward rank, DialogCallback callback) {
      this.dialog = dialog;
      this.rank = rank;
      this.callback = callback;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Rewards with items to show open the detail dialog; otherwise they are claimed directly.
      if(this.rank.warBoxes <= 0 && this.rank.diamonds <= 0 && this.rank.gold <= 0 && this.rank.guildScrip <= 0 && this.rank.heroXp <= 0 && this.rank.warTokens <= 0) {
         // The claim is sent before onComplete runs, and onComplete does not wait for the server
         // reply.
         ServerRequests.claimWarSeasonReward(this.rank);
         this.callback.onComplete();
      } else {
         WarRankDetailDialog detailDialog = new WarRankDetailDialog(this.rank);
         detailDialog.setCloseCallback(this.callback);
         detailDialog.show();
      }

      // The summary is hidden after the detail dialog's show call, so the detail dialog is already
      // up when the summary goes away.
      this.dialog.hide();
   }
}
