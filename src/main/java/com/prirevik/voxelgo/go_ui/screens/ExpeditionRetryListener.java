/*
 * Close callback of the expedition win dialog. It finishes the node as an accepted win, which
 * grants its rewards, then pops back to the expedition map screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.DialogCallback;

final class ExpeditionRetryListener implements DialogCallback {

    private ExpeditionScreen owner;

    ExpeditionRetryListener(ExpeditionScreen screen) { owner = screen; }

    @Override
    public final void onComplete() {
        owner.finishExpedition(true, false, true);
        SupportUtils.game.getScreenManager().popToScreen(ExpeditionMapScreen.class);
    }

}
