/*
 * Sends the reset message once a difficulty is picked, then replaces the round container with a
 * loading label and re-requests expeditions so the screen is rebuilt from fresh data.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResetExpedition;

import app.SupportUtils;

/**
 * Sends the expedition reset with the chosen difficulty.
 */
final class ExpeditionResetCallback implements ExpeditionSelectionListener {
    ExpeditionResetCallback(ExpeditionResetListener listener) {
        this.listener = listener;
    }

    public final void onSelected(int difficulty) {
        ResetExpedition resetExpedition = new ResetExpedition();
        // The difficulty comes from the dialog that ExpeditionResetListener opens.
        resetExpedition.difficulty = difficulty;
        resetExpedition.specialEvents.b = this.listener.panel.screen.expeditionStats.collectTrackedTimes(resetExpedition.specialEvents.c);
        SupportUtils.game.getNetwork().send(resetExpedition);
        // The loading label goes in only after the reset has been sent, and expeditions are
        // requested last.
        this.listener.panel.screen.roundContainer.setActor(WidgetFactory.contentLabel(UiResources.loadingText));
        this.listener.panel.screen.requestExpeditions();
    }

    private ExpeditionResetListener listener;
}
