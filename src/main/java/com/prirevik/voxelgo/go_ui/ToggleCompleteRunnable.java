/*
 * Delayed step of PurchaseToggleListener that calls the owner's onComplete with a null event and
 * actor when one was given.
 */
package com.prirevik.voxelgo.go_ui;

final class ToggleCompleteRunnable implements Runnable {
    private PurchaseToggleListener owner;

    ToggleCompleteRunnable(PurchaseToggleListener p) {
        this.owner = p;
    }

    @Override
    public final void run() {
        if (this.owner.onComplete != null) {
            this.owner.onComplete.changed(null, null);
        }
    }
}
