/*
 * Runnable that sends a new RequestResync message over the game's network each time it runs; the
 * held screen is never read.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.RequestResync;

final class SendSyncRequestTask implements Runnable {
    private BattleScreen screen;

    SendSyncRequestTask(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void run() {
        SupportUtils.game.getNetwork().send(new RequestResync());
    }
}
