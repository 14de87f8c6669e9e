/*
 * Server callback for the rest request. It passes the captured rest amount and the result object
 * to the chest window's applyRestMultiplier, then stores the same result as rewardData.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class PurchaseResultCallback implements GameCallback {
    private PurchaseClickListener2 owner;
    private int index;

    PurchaseResultCallback(PurchaseClickListener2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        this.owner.owner.applyRestMultiplier(this.index, result);
        this.owner.owner.rewardData = result;
    }
}
