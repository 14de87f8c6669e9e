/*
 * Moves the campaign screen forward one chapter page on click. The move is refused unless the
 * account flag CAMPAIGN_UNLOCKED is set or the current chapter's last stage has at least one star.
 * It is refused again if the next chapter has a feature gate the user has not reached. On success
 * it increments the active scroll offset, rebuilds the view and scrolls to its left end.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class NextCampaignChapterListener extends VisibleClickListener {
   private CampaignScreen screen;

   NextCampaignChapterListener(CampaignScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      app.SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
      Player player = app.SupportUtils.game.getUser();
      BattleMode mode = this.screen.campaignType;
      int n = this.screen.getCurrentOffset();
      boolean unlocked;
      // getStageCount(n) - 1 is the index of the last stage. For example, a chapter of 10 stages
      // checks stage 9.
      if(!player.hasAccountFlag(AccountFlag.CAMPAIGN_UNLOCKED) && com.prirevik.voxelgo.game.combat.CampaignManager.getStars(player, mode, n, CampaignStats.getLevelStats(mode).getStageCount(n) - 1) <= 0) {
         unlocked = false;
      } else {
         unlocked = true;
      }

      if(!unlocked) {
         this.screen.showError(UiResources.levelLockedError);
      } else {
         int n2 = this.screen.getCurrentOffset() + 1;
         UnlockFeature feature = UnlockFeature.fromRequiredLevel(n2);
         if(feature != null && !UnlockableStats.isUnlockedById(app.SupportUtils.game.getUser(), n2)) {
            // The chapter shown in the message is n2 + 1, so n2 = 2 is displayed as 3.
            this.screen.showError((CharSequence) UiResources.unlockAtLevelFormat.format(UiResources.levelNumberFormat.format(Integer.valueOf(n2 + 1)), Integer.valueOf(UnlockableStats.getRequirement(feature))));
         } else {
            ++this.screen.currentScroll().offset;
            this.screen.refresh();
            // Layout runs first so the scroll pane has the new page's size before the scroll is
            // set.
            this.screen.stageScroll.layout();
            this.screen.stageScroll.setScrollX(0.0F);
            this.screen.stageScroll.updateVisualScroll();
            this.screen.saveScrollPosition();
         }
      }

   }
}
