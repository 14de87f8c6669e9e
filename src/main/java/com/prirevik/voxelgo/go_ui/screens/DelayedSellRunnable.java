/*
 * Finishes a deferred multi-quantity roll: it rolls, hides the waiting window, resets the quantity
 * to 1 and refreshes. The kind and quantity are read when it runs, not when it was scheduled.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.BlockingErrorWindow;

final class DelayedSellRunnable implements Runnable {
    private BuyButtonListener owner;
    private BlockingErrorWindow progressDialog;

    DelayedSellRunnable(BuyButtonListener buyButtonListener, BlockingErrorWindow blockingErrorWindow) {
        this.owner = buyButtonListener;
        this.progressDialog = blockingErrorWindow;
    }

    @Override
    public final void run() {
        BasicChestsScreen.rollFor(owner.screen.selectedItemType, owner.screen.selectedQuantity);
        this.progressDialog.hide();
        owner.screen.selectItem(owner.screen.selectedItemType, 1);
        owner.screen.refresh();
    }
}
