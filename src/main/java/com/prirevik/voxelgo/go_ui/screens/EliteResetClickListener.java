/*
 * Decides what a tap on elite reset does. If the VIP level is below the first level with
 * ELITE_RESET, it shows an upsell. If no resets remain, it shows another upsell or an error.
 * Otherwise it opens the reset window.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class EliteResetClickListener extends VisibleClickListener {
   /**
    * Package visible so the two dialog callbacks can refresh this screen.
    */
   final CampaignMapScreen screen;

   EliteResetClickListener(CampaignMapScreen campaignMapScreen) {
      super();
      this.screen = campaignMapScreen;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(VIPStats.findFirstLevel(BonusType.ELITE_RESET) > app.SupportUtils.game.getUser().getVipLevel()) {
         (new VipUpsellWindow(VIPStats.findFirstLevel(BonusType.ELITE_RESET), UiResources.eliteResetUpsellText)).show().setCloseCallback(new EliteResetCallback(this));
      } else if(!this.screen.hasEliteResetsLeft()) {
         int n = this.screen.findNextVipLevelForElite();
         // A result of zero or less leaves no VIP level to offer, so only the error is shown.
         if(n <= 0) {
            this.screen.showPersistentError(UiResources.noResetsLeftError);
         } else {
            (new VipUpsellWindow(n, UiResources.eliteStaminaUpsellText)).show().setCloseCallback(new EliteStaminaCallback(this));
         }
      } else {
         this.screen.openEliteResetWindow();
      }

   }
}
