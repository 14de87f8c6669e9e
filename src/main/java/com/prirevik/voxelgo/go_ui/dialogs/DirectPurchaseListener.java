/*
 * Click handler for the gift dialog's buy button: sends the product id, the passed id and the
 * event's id to the server with a callback that reports success and closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class DirectPurchaseListener extends VisibleClickListener {
   /**
    * Package-private, like onPurchased, because DirectPurchaseCallback reads both.
    */
   final GiftChestDialog owner;
   private String productId;
   private Long eventId;
   private SpecialEvent eventSource;
   final ChangeListener onPurchased;

   DirectPurchaseListener(GiftChestDialog owner, String productId, Long eventId, SpecialEvent eventSource, ChangeListener onPurchased) {
      this.owner = owner;
      this.productId = productId;
      this.eventId = eventId;
      this.eventSource = eventSource;
      this.onPurchased = onPurchased;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The product id is sent unchanged, including the empty string the dialog passes when it
      // finds no purchase action. The dialog stays open until the callback answers.
      ServerRequests.setGiftReceiver(this.productId, this.eventId, this.eventSource.getId(), new DirectPurchaseCallback(this));
   }
}
