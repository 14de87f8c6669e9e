/*
 * Stack that animates itself once, on the first act after its layout is valid, by pushing a
 * three-step sequence of tween type 5 to the shared tween manager. The targets come from its y: at
 * once to y plus height, then over 0.35s to 15% of the height below the start, then over 0.1s back
 * to the start.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class SlideInStack extends Stack {
    private boolean animated = false;
    private CryptResultDialog owner;

    SlideInStack(CryptResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Waiting for layout makes getY and getHeight final; the flag stops a new sequence from
        // being pushed on every frame.
        if (!needsLayout()) {
            if (!animated) {
                animated = true;

                // Example: y 100 and height 150 give targets 250, 77.5 and back to 100.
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
