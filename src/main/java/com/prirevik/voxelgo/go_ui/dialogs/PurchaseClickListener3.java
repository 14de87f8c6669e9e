package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Listener for the diamond button of {@link PurchaseDialog}
 */
final class PurchaseClickListener3 extends VisibleClickListener {
  // --------------- Instance Variables ---------------

  /**
   * Owning dialog.
   */
  private PurchaseDialog owner;

  /**
   * Tier passed to the request
   */
  private int tier;
  
  /**
   * Quantity passed to the request.
   */
  private int quantity;

  /**
   * Optional callback to fire when this updates.
   */
  final GameCallback callback;

  // --------------- Constructor ---------------

  /**
   * Create a new listener.
   * 
   * @param owner    owning dialog
   * @param tier     tier passed to the request
   * @param quantity quantity passed to the request
   * @param callback optional 'done' callback. May be null
   */
  PurchaseClickListener3(PurchaseDialog owner, int tier, int quantity, final GameCallback callback) {
    this.owner = owner;
    this.tier = tier;
    this.quantity = quantity;
    this.callback = callback;
  }

  // --------------- VisibleClickListener Methods ---------------

  @Override
  public final void onClick(InputEvent event) {
    // The request is sent before the dialog hides; its result arrives later through
    // PurchaseResultCallback2 and does not depend on the dialog still being shown.
    ServerRequests.resetEliteLevel(this.tier, this.quantity, new PurchaseResultCallback2(this));
    // Hides right away, without waiting for the server to answer.
    this.owner.hide();
  }
}
