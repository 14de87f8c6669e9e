/*
 * Starts the shatter animation with the owner, stack and item message read from the dismissing
 * dialog when this runs.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ForwardRunnable implements Runnable {

    private DismissAnimationListener owner;

    ForwardRunnable(DismissAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EpicGearDialog.playShatterAnimation(owner.dialog.owner,
                owner.dialog.stack, owner.dialog.itemMessage);
    }
}
