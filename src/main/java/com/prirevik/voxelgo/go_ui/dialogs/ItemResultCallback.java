package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

/**
 * Listener used to handle the response to a item use request
 */
final class ItemResultCallback implements GameCallback {
  /**
   * Click that consumed the item
   */
  private ItemClickListener owner;

  // --------------- Constructor ---------------

  /**
   * Create the listener
   * 
   * @param owner click in question
   */
  ItemResultCallback(final ItemClickListener owner) {
    this.owner = owner;
  }

  // --------------- GameCallback Methods ---------------

  @Override
  public final void onResult(final boolean success, final Object arg) {
    // Close the dialog.
    this.owner.owner.hide();
  }
}
