/*
 * Close callback attached to the VIP upsell window that ResetEliteListener opens when the player
 * has no elite resets left today.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class ResetEliteCallback implements DialogCallback {
    private ResetEliteListener listener;

    ResetEliteCallback(ResetEliteListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete() {}
}
