/*
 * On click, opens an ItemSellPanel for one item kind and attaches a JobAcceptCallback so the items
 * screen updates when the panel closes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ItemSellPanel;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class JobAcceptClickListener extends VisibleClickListener {
   /**
    * Both fields are package-visible because JobAcceptCallback reads them after the panel closes.
    */
   final ItemsScreen screen;
   final LootItemKind job;

   JobAcceptClickListener(ItemsScreen screen, LootItemKind job) {
      this.screen = screen;
      this.job = job;
   }

   public final void onClick(InputEvent event) {
      (new ItemSellPanel(this.job)).show().setCloseCallback(new JobAcceptCallback(this));
   }
}
