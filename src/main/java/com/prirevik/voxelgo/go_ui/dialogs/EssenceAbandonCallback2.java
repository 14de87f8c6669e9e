/*
 * Result handler that, on success, plays a sound and notifies the owner's listener. It then always
 * hides the owner it reaches through the ClaimRewardListener it holds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

import static app.SupportUtils.game;

final class EssenceAbandonCallback2 implements GameCallback {
    private ClaimRewardListener dialog;

    EssenceAbandonCallback2(ClaimRewardListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        if (success) {
            // The sound and the success notice only happen on success.
            game.getSoundManager().playRandomVariant("red_progression_essence_abandon");
            // The listener is optional; without it, only the sound plays.
            if (dialog.owner.listener != null) {
                dialog.owner.listener.onComplete();
            }
        }
        this.dialog.owner.hide();
    }
}
