/*
 * Result callback for the stamina prompt in StartRaidWindow.startRaids. A true result retries with
 * the same raid count and source; a false one does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.GameCallback;

final class StartRaidCallback implements GameCallback {

    final ChallengeSource raidInfo;
    final int count;

    StartRaidCallback(int raidCount, ChallengeSource challengeSource) {
        this.count = raidCount;
        this.raidInfo = challengeSource;
    }

    @Override
    public final void onResult(boolean result, Object customData) {
        if (result) {
            // postRunnable runs the retry on the libGDX render thread.
            Gdx.app.postRunnable(new StartRaidRunnable(this));
        }
    }
}
