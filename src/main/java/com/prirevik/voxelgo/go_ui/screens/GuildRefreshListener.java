/*
 * Countdown callback for the faction screen: when the countdown ends, it asks the server for fresh
 * faction info and for the previous faction event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.CountdownListener;

final class GuildRefreshListener implements CountdownListener {
    private FactionScreen screen;

    GuildRefreshListener(FactionScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onCountdownEnd(CountdownLabel countdownLabel) {
        ServerRequests.requestFactionInfo();
        ServerRequests.getPreviousFactionEvent();
    }
}
