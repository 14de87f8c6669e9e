/*
 * Turns the choice dialog's result code into a ConfirmDialogResult and selects the card's shard
 * with true, just like a direct activation.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;

final class ConfirmResultCallback implements IntCallback {
    private ConfirmPurchaseListener listener;

    ConfirmResultCallback(ConfirmPurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(int resultCode) {
        // Result codes are one-based.
        int result = ConfirmDialogResult.values()[resultCode - 1];
        // Only CONFIRMED acts. A code of 0 or one past the last constant throws when the array is
        // indexed.
        switch(result) {
            case ConfirmDialogResult.CONFIRMED:
                SupportUtils.game.selectShard(this.listener.card.member.shardID, true);
            default:
                break;
        }
    }
}
