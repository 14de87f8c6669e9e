/*
 * Wraps owner.popWindow() in a Runnable so the pop can be queued and run later.
 */
package com.prirevik.voxelgo.go_ui;

final class DeferredCall implements Runnable {
    private BaseModalWindow owner;
    
    DeferredCall(BaseModalWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        owner.popWindow();
    }
}
