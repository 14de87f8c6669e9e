/*
 * Switches the campaign screen to basic mode on click. When it leaves elite mode, it first saves
 * the elite scroll position and restores the basic one, then refreshes the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class BasicModeClickListener extends VisibleClickListener {
   private CampaignScreen screen;

   BasicModeClickListener(CampaignScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(this.screen.campaignType == BattleMode.CAMPAIGN_ELITE) {
         // Save before overwriting the scroll, so switching back to elite returns to this
         // position.
         this.screen.eliteScroll.scale = this.screen.stageScroll.getScrollX();
         this.screen.stageScroll.setScrollX(this.screen.basicScroll.scale);
         this.screen.stageScroll.updateVisualScroll();
      }

      this.screen.campaignType = BattleMode.CAMPAIGN_BASIC;
      this.screen.refresh();
   }
}
