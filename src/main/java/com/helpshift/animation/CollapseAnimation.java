/*
 * Shrinks a LinearLayout's height linearly to zero while an Android view animation runs, rewriting
 * its layout height on every frame and asking for a new layout pass.
 */
package com.helpshift.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class CollapseAnimation extends Animation {
    private LinearLayout v;
    private int startHeight;

    public CollapseAnimation(LinearLayout v) {
        this.v = v;
        // The height is read only once, here, so building this before the view is laid out gives 0
        // and leaves nothing to shrink.
        this.startHeight = v.getHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For a start height of 200, interpolated time 0.25 gives 150 and time 1 gives 0; the int
        // cast truncates toward zero.
        int newHeight = (int) (startHeight * (1 - interpolatedTime));
        v.getLayoutParams().height = newHeight;
        v.requestLayout();

    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
