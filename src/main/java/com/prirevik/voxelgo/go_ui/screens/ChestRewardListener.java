/*
 * Confirm handler for spending one reset item. The dialog reads its prompt and its one-item cost,
 * onConfirm sends the use request with this object as callback, and the reply refreshes the
 * screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ItemGrantCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.HashMap;
import java.util.Map;

class ChestRewardListener implements GameCallback, ItemGrantCallback {
   final ResetListener chestDialog;

   ChestRewardListener(ResetListener chestDialog) {
      this.chestDialog = chestDialog;
   }

   @Override
   public void onResult(boolean success, Object result) {
      // Refreshes whether or not the request succeeded, reaching the screen through the listener's
      // card.
      this.chestDialog.card.screen.refreshContent();
   }

   @Override
   public final void onConfirm() {
      ServerRequests.useItem(LootItemKind.RESET_ITEM, this);
   }

   @Override
   public final CharSequence getMessage() {
      return UiResources.USE_ITEM_PROMPT.format(UiResources.RESET_ITEM_NAME);
   }

   @Override
   public final Map<LootItemKind, Integer> getItems() {
      // Builds a fresh map on each call, holding a single entry: one reset item.
      Map<LootItemKind, Integer> cost = new HashMap<>();
      cost.put(LootItemKind.RESET_ITEM, 1);
      return cost;
   }

}
