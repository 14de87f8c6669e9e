/*
 * Hides its owning BlockingErrorWindow on the first touch down, but only when the listener was
 * given a minimumDisplayTime above zero.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class BlockingErrorDismissListener extends InputListener {

    private BlockingErrorWindow owner;
    private float minimumDisplayTime;

    BlockingErrorDismissListener(BlockingErrorWindow owner, float minimumDisplayTime) {
        this.owner = owner;
        this.minimumDisplayTime = minimumDisplayTime;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (this.minimumDisplayTime > 0.0f) {
            // The owner's dismissListener is taken off the stage before hiding, so later stage
            // touches no longer reach it.
            SupportUtils.game.getStage().removeListener(owner.dismissListener);
            this.owner.hide(0, false);
        }
        // Returning false leaves the touch unhandled, so other listeners still receive it.
        return false;
    }
}
