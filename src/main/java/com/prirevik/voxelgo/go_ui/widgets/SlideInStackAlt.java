/*
 * Stack that, on its first act once layout is valid, pushes a one-time sequence of tween type 5
 * with y-based targets to the shared tween manager. It goes at once to y plus height, over 0.35s
 * to 15% of the height below the start, and over 0.1s back.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class SlideInStackAlt extends Stack {
    private boolean animated = false;
    private CryptResultDialog owner;

    SlideInStackAlt(CryptResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Layout must be done so the y and height read here are final; the flag limits the
        // sequence to a single push.
        if (!needsLayout()) {
            if (!animated) {
                animated = true;
                // Example: y 40 and height 200 give targets 240, 10 and then 40.
                float originalY = this.getY();
                Timeline ab = Timeline.createSequence();
                ab.push(Tween.to(this, 5, 0.0f).target(getY() + getHeight()));
                ab.push(Tween.to(this, 5, 0.35f).target(originalY - this.getHeight() * 0.15f));
                ab.push(Tween.to(this, 5, 0.1f).target(originalY));

                SupportUtils.game.getTweenManager().add(ab);
            }
        }
    }
}
