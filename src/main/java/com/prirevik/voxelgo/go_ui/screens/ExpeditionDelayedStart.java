package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

/**
 * Runs the delayed auto-finish: leaves auto-expedition mode, accepts the loss and returns to the map.
 */
final class ExpeditionDelayedStart implements Runnable {

    private ExpeditionScreen owner;

    ExpeditionDelayedStart(ExpeditionScreen screen) { owner = screen; }

    @Override
    public final void run() {
        SupportUtils.game.autoExpedition = false;
        owner.finishExpedition(false, false, true);
        owner.gameContext.getScreenManager().popToScreen(ExpeditionMapScreen.class);
    }

}
