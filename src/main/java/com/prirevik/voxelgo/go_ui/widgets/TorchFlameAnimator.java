/*
 * Deferred step that moves TorchWidget's flame bar from one fill fraction to another. When an
 * animated change lowers the fill, the depletion effect is placed at the old end of the bar and
 * tweened to the new end on the top screen's updater. The bar is then animated, and the burning
 * effect is shown or hidden as the fill crosses zero, with the owner's lit flag recording which.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.math.MathUtils;

final class TorchFlameAnimator implements Runnable {
    private boolean animate;
    private float fromFraction;
    private TorchWidget owner;
    private float targetFraction;

    TorchFlameAnimator(TorchWidget owner, boolean animate, float fromFrac, float toFrac) {
        this.owner = owner;
        this.animate = animate;
        fromFraction = fromFrac;
        targetFraction = toFrac;
    }

    @Override
    public final void run() {
        if (animate) {
            // Fractions map linearly onto the bar, so with x 100, right edge 300 and fraction 0.5
            // the point is 200.
            float xStart = MathUtils.lerp(owner.flameBar.getX(), owner.flameBar.getRight(), fromFraction);
            float xEnd = MathUtils.lerp(owner.flameBar.getX(), owner.flameBar.getRight(), targetFraction);
            // Slide the depletion effect from the old to the new end of the bar
            if (fromFraction > targetFraction) {
                owner.depletionEffect.setBounds(xStart, 0.0f, 0.0f, owner.getHeight());
                Tween tween = Tween.to(owner.depletionEffect, 4, 1.7f).target(xEnd);
                SupportUtils.game.getScreenManager().getTopScreen().getUpdater().add(tween);
                owner.depletionEffect.show();
            }
        }
        owner.flameBar.animateTo(targetFraction, animate, 0.9f);
        // The lit flag keeps show and hide from repeating while the fill stays on the same side of
        // zero.
        if (targetFraction > 0.0f && !owner.lit) {
            owner.burningEffect.show();
            owner.lit = true;
        } else if (targetFraction <= 0.0f && owner.lit) {
            owner.burningEffect.hide();
            owner.lit = false;
        }
        owner.invalidate();
    }
}
