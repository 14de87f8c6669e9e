package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

/**
 * Listener for the item button of {@link PurchaseDialog}
 */
final class ItemClickListener extends VisibleClickListener {
  /**
   * Owner of the dialog shown by the button
   */
  final PurchaseDialog owner;

  // --------------- Constructor ---------------

  /**
   * Create the listener
   * 
   * @param owner dialog that owns this listener
   */
  ItemClickListener(final PurchaseDialog owner) {
    this.owner = owner;
  }

  // --------------- VisibleClickListener Methods ---------------

  @Override
  public final void onClick(final InputEvent event) {
    // Ask the server to use the item.
    ServerRequests.useItem(LootItemKind.PURCHASE_ITEM, new ItemResultCallback(this));
  }
}
