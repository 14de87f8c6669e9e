package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;

/**
 * Handles the server response to the diamond request of
 * {@link PurchaseDialog}.
 */
final class PurchaseResultCallback2 implements GameCallback {

  // --------------- Instance Variables ---------------

  /**
   * Click that triggered this callback
   */
  private PurchaseClickListener3 listener;

  // --------------- Constructor ---------------

  /**
   * Create the listener
   * 
   * @param listener click in question
   */
  PurchaseResultCallback2(PurchaseClickListener3 listener) {
    this.listener = listener;
  }

  // --------------- GameCallback Methods ---------------

  @Override
  public final void onResult(boolean success, Object arg) {
    // Execute optional callback.
    if (this.listener.callback != null) {
      this.listener.callback.onResult(success, arg);
    }

    // Finally, refresh the current screen.
    SupportUtils.game.getScreenManager().getTopScreen().refresh();
  }
}
