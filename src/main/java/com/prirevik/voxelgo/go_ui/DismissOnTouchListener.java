/*
 * Stage-level touch listener that hides its ErrorPopupWindow on the first touch anywhere, but only
 * when the window's duration is above zero; it removes itself from the stage first.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import app.SupportUtils;

final class DismissOnTouchListener extends InputListener {
    private ErrorPopupWindow owner;
    private float duration;
    
    DismissOnTouchListener(ErrorPopupWindow owner, float duration) {
        this.owner = owner;
        this.duration = duration;
    }
    
    @Override
    public final boolean touchDown(InputEvent ev, float xpos, float ypos, int pointer, int button) {
        if (duration > 0) {
            SupportUtils.game.getStage().removeListener(owner.dismissListener);
            owner.hide(0, false);
        }
        // Returning false leaves the touch unhandled and gives this listener no touch focus.
        return false;
    }
}
