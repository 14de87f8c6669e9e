/*
 * Click handler for the "Elite" button that sets the owning campaign screen's mode to the elite
 * campaign, which the Go button's listener reads when it builds its debug command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class CampaignEliteListener extends VisibleClickListener {
   private DebugCompleteCampaignScreen owner;

   CampaignEliteListener(DebugCompleteCampaignScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.owner.campaignType = BattleMode.CAMPAIGN_ELITE;
   }
}
