/*
 * Hides the revive dialog as soon as the server answers the revive-all request, whatever the
 * result flag or data.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.GameCallback;

final class ProceedCallback implements GameCallback {
    private ProceedClickListener listener;

    ProceedCallback(ProceedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean val, Object data) {
        listener.dialog.hide();
    }
}
