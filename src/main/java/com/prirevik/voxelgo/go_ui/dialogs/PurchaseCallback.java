/*
 * Carries a merchant unlock from confirmation to result. Confirming sends the unlock request with
 * this object as the result callback. On success it hides the merchant panel and opens that
 * merchant's screen; on failure nothing happens here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;

class PurchaseCallback implements GameCallback, ConfirmCallback {
    final BuyMerchantListener listener;

    PurchaseCallback(BuyMerchantListener buyMerchantListener) {
        listener = buyMerchantListener;
    }

    @Override
    public final void onConfirm() {
        // The merchant type comes from the listener that created this callback.
        ServerRequests.unlockMerchant(listener.merchantType, this);
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (success) {
            // The panel is hidden before the new screen is shown.
            listener.panel.hide();
            SupportUtils.game.getScreenManager().showScreen(new MerchantScreen(listener.merchantType));
        }
    }
}
