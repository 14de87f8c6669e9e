/*
 * Handles the result of an abandon request. On success it plays the abandon sound and fires the
 * owner's completion callback when one is set. It then closes the owner's owner whether or not the
 * request succeeded.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import app.SupportUtils;

final class EssenceAbandonCallback implements GameCallback {

    private ConfirmClickListener owner;

    EssenceAbandonCallback(final ConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final boolean success, final Object data) {
        if (success) {
            SupportUtils.game.getSoundManager().playRandomVariant("red_progression_essence_abandon");
            if(this.owner.callback != null) {
                this.owner.callback.onComplete();
            }
        }
        this.owner.owner.close();
    }
}
