/*
 * Tweens two independent floats of a RotatingGlowGroup, its rotation speed under code 1 and its
 * growth rate under code 2, each in slot 0.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.prirevik.voxelgo.go_ui.widgets.RotatingGlowGroup;

public class PairedFloatAccessor implements TweenAccessor {

    private static final int ROTATION = 1;
    private static final int GROWTH = 2;

    @Override
    public final int getValues(Object obj, int tweenType, float[] resultValues) {
        RotatingGlowGroup group = (RotatingGlowGroup) obj;
        switch (tweenType) {
        case ROTATION:
            resultValues[0] = group.getRotationSpeed();
            return 1;
        case GROWTH:
            resultValues[0] = group.getGrowthRate();
            return 1;
        // An unknown code asserts and, when assertions are off, breaks out so that -1 is returned
        // after the switch.
        default:
            assert false;
            break;
        }
        return -1;
    }

    @Override
    public final void setValues(Object obj, int tweenType, float[] newValues) {
        RotatingGlowGroup group = (RotatingGlowGroup) obj;
        switch (tweenType) {
        case ROTATION:
            group.setRotationSpeed(newValues[0]);
            break;
        case GROWTH:
            group.setGrowthRate(newValues[0]);
            break;
        default:
            assert false;
            break;
        }
    }

}
