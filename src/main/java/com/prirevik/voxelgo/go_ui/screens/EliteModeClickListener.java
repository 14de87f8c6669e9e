/*
 * Handles a tap on the elite mode control. It shows an error when the elite feature is not
 * unlocked or there is no next basic level. Otherwise it swaps to the saved elite scroll position,
 * switches the screen to elite and refreshes. On a qualifying tap it also scrolls to the next
 * elite level. It shares the screen's scroll states and campaignType with the basic mode listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class EliteModeClickListener extends VisibleClickListener {
   private CampaignScreen screen;
   private Stack stack;
   /**
    * Stays true until an automatic scroll has happened, so that scroll runs at most once per
    * listener.
    */
   private boolean firstTap = true;

   EliteModeClickListener(CampaignScreen screen, Stack stack) {
      super();
      this.screen = screen;
      this.stack = stack;
   }

   @Override
   public final void onClick(InputEvent event) {
      TutorialEvent.fireButtonPressed(this.stack);
      // When both amount and level of this result are zero, the elite locked error is shown
      // instead of switching.
      RewardEntry rewardEntry = CampaignManager.findNextLevel(this.screen.player, BattleMode.CAMPAIGN_BASIC);
      if(!UnlockableStats.isUnlocked(UnlockFeature.CAMPAIGN_ELITE, app.SupportUtils.game.getUser())) {
         String eliteName = UiResources.eliteNameText.toString();
         this.screen.showError((CharSequence) UiResources.unlockAtLevelFormat.format(eliteName, Integer.valueOf(UnlockableStats.getRequirement(UnlockFeature.CAMPAIGN_ELITE))));
      } else if(rewardEntry.amount != 0 || rewardEntry.level != 0) {
         if(this.screen.campaignType == BattleMode.CAMPAIGN_BASIC) {
            this.screen.basicScroll.scale = this.screen.stageScroll.getScrollX();
            this.screen.stageScroll.setScrollX(this.screen.eliteScroll.scale);
            this.screen.stageScroll.updateVisualScroll();
         }

         this.screen.campaignType = BattleMode.CAMPAIGN_ELITE;
         this.screen.refresh();
         if(this.firstTap) {
            rewardEntry = CampaignManager.findNextLevel(this.screen.player, BattleMode.CAMPAIGN_ELITE);
            // The scroll happens only when the screen has no pending node or focus item and the
            // elite page offset equals rewardEntry.amount. Otherwise firstTap stays true and a
            // later tap tries again.
            if(this.screen.scrollNodeId == -1 && this.screen.focusItem == null && this.screen.eliteScroll.offset == rewardEntry.amount) {
               this.screen.scrollToNode(rewardEntry.level);
               this.firstTap = false;
            }
         }

      } else {
         this.screen.showError(UiResources.eliteLockedError);
      }
   }
}
