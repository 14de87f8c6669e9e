/*
 * Runnable that hides the given merchant status panel when run.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class HideMerchantTask implements Runnable {
    private MerchantStatusPanel owner;

    HideMerchantTask(MerchantStatusPanel merchantPanel2) {
        owner = merchantPanel2;
    }

    @Override
    public final void run() {
        owner.hide();
    }
}
