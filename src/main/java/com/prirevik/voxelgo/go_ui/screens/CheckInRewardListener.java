/*
 * Handles the green Claim button on a reached milestone row: it sends the reward claim, shows a
 * popup of that milestone's reward and rebuilds the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

final class CheckInRewardListener extends VisibleClickListener {
   private CheckInDayRow row;
   private GuildCheckInScreen screen;
   private int checkinValue;
   /**
    * Holds the skin despite its name; it is passed to the rewards popup.
    */
   private AtlasSkin stage;

   CheckInRewardListener(CheckInDayRow row, GuildCheckInScreen screen, int checkinValue, AtlasSkin stage) {
      this.row = row;
      this.screen = screen;
      this.checkinValue = checkinValue;
      this.stage = stage;
   }

   @Override
   public void onClick(InputEvent event) {
      ServerRequests.claimGuildCheckinReward(this.checkinValue);
      // The popup shows the reward computed locally from the guild, not one returned by the
      // request, and it appears without waiting for any reply.
      RewardDrop reward = GuildCheckinStats.getReward(this.checkinValue, SupportUtils.game.getGuild());
      List<RewardDrop> rewards = new ArrayList<>();
      rewards.add(reward);
      UiIconPaths.showRewardsPopup(this.stage, rewards);
      this.row.screen.refreshContent();
   }
}
