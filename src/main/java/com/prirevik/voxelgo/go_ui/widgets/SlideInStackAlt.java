package com.prirevik.voxelgo.go_ui.widgets;

import a.a.d_2;
import a.a.i;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

/**
 * Same one-shot drop-in as SlideInStack, built by the second skull branch.
 */
final class SlideInStackAlt extends Stack {
    private boolean animated = false;
    private CryptResultDialog owner;

    SlideInStackAlt(CryptResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Layout must finish first so the resting Y captured below is final.
        if (!needsLayout()) {
            if (!animated) {
                animated = true;
                float originalY = this.getY();
                d_2 ab = d_2.p();
                ab.a(i.a(this, 5, 0.0f).d(getY() + getHeight()));
                ab.a(i.a(this, 5, 0.35f).d(originalY - this.getHeight() * 0.15f));
                ab.a(i.a(this, 5, 0.1f).d(originalY));

                SupportUtils.game.getTweenManager().a(ab);
            }
        }
    }
}
