/*
 * Handles a tap on the guild check-in button: it sends the claim, and on success shows the reward
 * dialog, animates the progress header to the new count and rebuilds the screen, holding the
 * header back for a short time when a milestone is crossed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class CheckInButtonListener extends VisibleClickListener {
   private GuildCheckInScreen screen;

   CheckInButtonListener(GuildCheckInScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(InputEvent event) {
      // Read before the claim, because the claim request is given checkinData and the milestone
      // test below compares this value with the one read after it.
      int totalCheckIns = this.screen.checkinData.totalCheckinsToday;
      java.util.List<RewardDrop> buffedRewards = new java.util.ArrayList<>();
      java.util.List<RewardDrop> drop = new java.util.ArrayList<>();
      // A false result does nothing; on success the two lists hold the buffed and plain drops that
      // fill the dialog.
      if (ServerRequests.claimGuildCheckin(this.screen.checkinData, buffedRewards, drop)) {
         CheckInRewardDialog dialog = new CheckInRewardDialog(this.screen, new Array<>(drop.toArray(new RewardDrop[0])), new Array<>(buffedRewards.toArray(new RewardDrop[0])), totalCheckIns + 1);
         dialog.show();
         this.screen.updateProgress(totalCheckIns + 1, SupportUtils.getNextGuildCheckinLevel(totalCheckIns), SupportUtils.getPrevGuildCheckinLevel(totalCheckIns), true);
         // A different next milestone before and after the claim means a threshold was passed, so
         // the header waits for a callback after 0.25 s, which matches the count and bar
         // animation.
         if (SupportUtils.getNextGuildCheckinLevel(totalCheckIns) != SupportUtils.getNextGuildCheckinLevel(this.screen.checkinData.totalCheckinsToday)) {
            // Suspend the header rebuild until the delayed callback clears the flag
            this.screen.refreshing = true;
            aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.call(new CheckInResultListener(this.screen)).delay(0.25F);
            this.screen.updater.add(tween);
         }

         this.screen.refreshContent();
      }
   }
}
