/*
 * Gates the sweep button. A level needs three stars and either a nonzero sweep cost or free sweeps
 * allowed. Elite levels with no resets used go to a VIP upsell, an error or the reset window.
 * Every other case opens the raid window with a new CampaignSweepHandler.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class SweepClickListener extends VisibleClickListener {
   /**
    * Package visible so SweepCallback can refresh this screen.
    */
   final CampaignMapScreen screen;
   private int stars;
   private long sweepCost;
   private boolean allowFree;

   SweepClickListener(CampaignMapScreen campaignMapScreen, int stars, long sweepCost, boolean allowFree) {
      super();
      this.screen = campaignMapScreen;
      this.stars = stars;
      this.sweepCost = sweepCost;
      this.allowFree = allowFree;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Fewer than three stars always blocks; for example, 2 stars shows the minimum stars error.
      if(this.stars < 3) {
         this.screen.showPersistentError(UiResources.sweepMinStarsError);
      } else if(this.sweepCost != 0L || this.allowFree) {
         // CampaignSweepHandler.isClaimable rejects elite levels while getEliteResetsUsed is zero,
         // so those are routed to resets here instead.
         if(this.screen.mode == com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_ELITE && this.screen.getEliteResetsUsed() == 0) {
            if(VIPStats.findFirstLevel(BonusType.ELITE_RESET) > app.SupportUtils.game.getUser().getVipLevel()) {
               (new VipUpsellWindow(VIPStats.findFirstLevel(BonusType.ELITE_RESET), UiResources.eliteResetUpsellText)).show();
            } else if(!this.screen.hasEliteResetsLeft()) {
               int n = this.screen.findNextVipLevelForElite();
               // A result of zero or less leaves no VIP level to offer, so only the error is
               // shown.
               if(n <= 0) {
                  this.screen.showPersistentError(UiResources.noResetsLeftError);
               } else {
                  (new VipUpsellWindow(n, UiResources.eliteStaminaUpsellText)).show().setCloseCallback(new SweepCallback(this));
               }
            } else {
               this.screen.openEliteResetWindow();
            }
         } else {
            com.prirevik.voxelgo.go_ui.dialogs.StartRaidWindow.openRaidWindow(new CampaignSweepHandler(this.screen));
         }
      } else {
         this.screen.showPersistentError(UiResources.sweepNoCostError);
      }

   }
}
