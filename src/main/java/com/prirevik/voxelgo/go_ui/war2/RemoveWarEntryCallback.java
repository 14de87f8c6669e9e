/*
 * Removes a claimed season reward from the pending list when its rewards dialog completes, then
 * moves the screen on to the next pending item.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;

final class RemoveWarEntryCallback implements DialogCallback {
   private WarMapScreen screen;
   private UnclaimedSeasonReward entry;

   RemoveWarEntryCallback(WarMapScreen screen, UnclaimedSeasonReward entry) {
      this.screen = screen;
      this.entry = entry;
   }

   @Override
   public final void onComplete() {
      // remove returns false if the entry is already gone, so a second completion for the same
      // entry does not advance the queue again.
      if(WarMapScreen.getServerState().unclaimedSeasonRewards.remove(this.entry)) {
         this.screen.processNextBattle();
      }

   }
}
