/*
 * Callback for a hero XP item use request. On success it calls refresh on the
 * HeroXpConversionDialog, which rebuilds the counts and button styles; on failure the dialog stays
 * as it was.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class RefreshOnResultListener implements GameCallback {

    private HeroXpConversionDialog dialog;

    RefreshOnResultListener(HeroXpConversionDialog heroXpConversionDialog) {
        this.dialog = heroXpConversionDialog;
    }

    @Override
    public final void onResult(boolean success, Object obj) {
        if (success) {
            this.dialog.refresh();
        }
    }
}
