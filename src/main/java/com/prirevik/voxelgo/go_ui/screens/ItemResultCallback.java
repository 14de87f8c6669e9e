/*
 * Runs after an item action on the items screen completes. A failure is ignored. On success it
 * refreshes the screen first, then shows a guild influence dialog for a guild trophy, or a
 * persistent duration notice for a resource item.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.go_ui.dialogs.GuildInfluenceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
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
      // The used item is read before, as refresh moves the selection off an item that ran out.
      LootItemKind usedItem = this.buyListener.screen.selectedItemType;
      this.buyListener.screen.refresh();

      // The method returns here for trophies, so a trophy never also receives the resource
      // message.
      if(ItemStats.isGuildTrophy(usedItem) && success) {
         int guildInfluenceGained = GuildPerkStats.getTrophyInfluence(usedItem);
         // The dialog reports one trophy and the influence that GuildPerkStats gives for that
         // trophy kind.
         new GuildInfluenceDialog(usedItem, 1, guildInfluenceGained, "").show();
      return;
      }

      // The null check covers a selection that was empty before the action.
      if(usedItem != null && ItemStats.isResource(usedItem)) {
         String itemName = DisplayStringUtil.itemNamePlain(usedItem);
         // The item's duration in milliseconds is divided by one hour's milliseconds and truncated
         // to whole hours; for example, 5400000 ms shows as 1.
         int duration = (int)(ItemUsage.getItemDuration(usedItem) / TimeUnit.HOURS.toMillis(1L));
         this.buyListener.screen.showPersistentError(UiResources.itemDurationMessage.format(new Object[]{itemName, Integer.valueOf(duration)}));
      }

   }
}
