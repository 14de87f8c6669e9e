/*
 * Binds a loot item kind to an ItemSlot2 widget by setting the slot's count to how many of that
 * kind the current user holds, read fresh on every bind.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import app.SupportUtils;

final class MessageResponseHandler implements com.prirevik.voxelgo.go_ui.widgets.WidgetBinder {
   private ItemsScreen screen;

   MessageResponseHandler(ItemsScreen screen) {
      this.screen = screen;
   }

   public final void bind(Object data, Object widget) {
      LootItemKind itemType = (LootItemKind)data;
      com.prirevik.voxelgo.go_ui.widgets.ItemSlot2 slot = (com.prirevik.voxelgo.go_ui.widgets.ItemSlot2)widget;
      int quantity = SupportUtils.game.getUser().getItemCount(itemType);
      slot.setCount(quantity);
   }
}
