package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.go_ui.dialogs.GuildInfluenceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.concurrent.TimeUnit;

final class ItemResultCallback implements com.prirevik.voxelgo.game.GameCallback {
   private BuyButtonListener buyListener;

   ItemResultCallback(BuyButtonListener buyListener) {
      this.buyListener = buyListener;
   }

   public final void onResult(boolean success, Object result) {
      if(!success) {
         return;
      }

      // Refresh first so the screen shows updated counts before any dialog or message appears.
      this.buyListener.screen.refresh();

      // The success check here is always true at this point. Guild trophies show the influence
      // dialog and skip the resource duration message.
      if(ItemStats.isGuildTrophy(this.buyListener.screen.selectedItemType) && success) {
         int guildInfluenceGained = GuildPerkStats.getTrophyInfluence(this.buyListener.screen.selectedItemType);
         new GuildInfluenceDialog(this.buyListener.screen.selectedItemType, 1, guildInfluenceGained, "").show();
      return;
      }

      if(this.buyListener.screen.selectedItemType != null && ItemStats.isResource(this.buyListener.screen.selectedItemType)) {
         String itemName = DisplayStringUtil.itemNamePlain(this.buyListener.screen.selectedItemType);
         // Integer division truncates to whole hours, so a 90-minute duration shows as 1 and
         // anything under an hour shows as 0.
         int duration = (int)(ItemUsage.getItemDuration(this.buyListener.screen.selectedItemType) / TimeUnit.HOURS.toMillis(1L));
         this.buyListener.screen.showPersistentError(UiResources.itemDurationMessage.format(new Object[]{itemName, Integer.valueOf(duration)}));
      }

   }
}
