/*
 * Click handler behind PremiumPassScreen's claim button. If the player holds an unclaimed pass for
 * the screen's event, it sends a claim request for the rewards at the stored index and shows those
 * rewards in a popup; otherwise it shows an error chosen from the pass state. The screen is
 * refreshed on every click either way.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.PremiumPassHelper;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.errors.ActionError;

final class ClaimRewardListener extends VisibleClickListener {

  private PremiumPassScreen screen;
  private int index;

  /**
   * index selects the entry of event.rewards to claim; PremiumPassScreen passes its computed caps
   * value.
   */
  ClaimRewardListener(PremiumPassScreen screen, int index) {
    this.screen = screen;
    this.index = index;
  }

  @Override
  public void onClick(InputEvent event) {

    if (PremiumPassHelper.hasUnclaimedPass(screen.player, screen.event.eventID)) {
      ServerRequests.claimPremiumPass(this.screen.event.eventID, this.screen.event.rewards.get(index).rewards);
      UiIconPaths.showRewardsPopup(this.screen.skin, this.screen.event.rewards.get(index).rewards);


    } else {
      // Error order: an active premium pass reports already claimed; failing that, hasPassCount
      // true gives the generic ERROR and false gives PREMIUM_PASS_NONE_LEFT.
      if (PremiumPassHelper.isPremiumActive(screen.player, this.screen.event.eventID)) {
        this.screen.showError(ActionError.PREMIUM_PASS_CLAIMED_ALREADY);
      } else {
    	if (PremiumPassHelper.hasPassCount(screen.player, this.screen.event.eventID))
    	{
    		this.screen.showError(ActionError.ERROR);  		
    	} else {
          this.screen.showError(ActionError.PREMIUM_PASS_NONE_LEFT);
    	}
      } 
    }
    this.screen.refresh();
  }
}
