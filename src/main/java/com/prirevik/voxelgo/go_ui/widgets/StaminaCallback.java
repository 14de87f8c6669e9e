package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.game.GameCallback;

/** Retries the raid on the render thread once the stamina prompt reports success. */
final class StaminaCallback implements GameCallback {

    final StaminaListener listener;

    StaminaCallback(StaminaListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean flag, Object obj) {
        // A false flag means the prompt did not succeed, so nothing is retried.
        if (flag) {
            // Posted rather than run directly so the raid starts on the render thread.
            Gdx.app.postRunnable(new StaminaRunnable(this));
        }
    }
}
