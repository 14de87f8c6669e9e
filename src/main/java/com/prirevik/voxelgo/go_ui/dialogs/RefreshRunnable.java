package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Hides the merchant panel when it is run.
 */
final class RefreshRunnable implements Runnable {
    private MerchantPanel2 owner;

    RefreshRunnable(MerchantPanel2 merchantPanel2) {
        owner = merchantPanel2;
    }

    @Override
    public final void run() {
        owner.hide();
    }
}
