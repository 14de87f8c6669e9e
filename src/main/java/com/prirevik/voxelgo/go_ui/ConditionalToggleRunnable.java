/*
 * Delayed step of ConditionalToggleListener: calls the owner's onComplete with a null event and
 * actor, or does nothing if onComplete is null.
 */
package com.prirevik.voxelgo.go_ui;

final class ConditionalToggleRunnable implements Runnable {
    private ConditionalToggleListener owner;

    ConditionalToggleRunnable(ConditionalToggleListener p) {
        this.owner = p;
    }

    @Override
    public final void run() {
        if (this.owner.onComplete != null) {
            this.owner.onComplete.changed(null, null);
        }
    }
}
