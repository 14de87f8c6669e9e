/*
 * Runnable that marks the battle screen's stats as pending, records the current wall-clock time in
 * milliseconds as the session start, and sends a ReplayKitStartedMessage carrying the screen's
 * name.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.ReplayKitStartedMessage;

final class SendUpdateRequestTask implements Runnable {
    private BattleScreen screen;

    SendUpdateRequestTask(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void run() {
        this.screen.statsPending = true;
        this.screen.sessionStartTime = System.currentTimeMillis();
        ReplayKitStartedMessage replayKitStartedMessage = new ReplayKitStartedMessage();
        replayKitStartedMessage.screen = this.screen.getScreenName();
        SupportUtils.game.getNetwork().send(replayKitStartedMessage);
    }
}
