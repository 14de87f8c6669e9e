package com.prirevik.voxelgo.go_ui.widgets;

import a.a.d_2;
import a.a.i;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

/**
 * Stack that runs its drop-in animation once, on the first frame after layout has given it a final
 * position.
 */
final class SlideInStack extends Stack {
    private boolean animated = false;
    private CryptResultDialog owner;

    SlideInStack(CryptResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Waiting for layout matters: before it, getY and getHeight are not final and the
        // animation would end in the wrong place.
        if (!needsLayout()) {
            if (!animated) {
                animated = true;

                float originalY = this.getY();

                // Jumps one height up, falls to 15% below rest, then settles back at rest.
                d_2 ab = d_2.p();
                ab.a(i.a(this, 5, 0.0f).d(getY() + getHeight()));
                ab.a(i.a(this, 5, 0.35f).d(originalY - this.getHeight() * 0.15f));
                ab.a(i.a(this, 5, 0.1f).d(originalY));

                SupportUtils.game.getTweenManager().a(ab);
            }
        }

    }
}
