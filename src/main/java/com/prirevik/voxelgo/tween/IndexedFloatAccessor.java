/*
 * Animates the horizontal and vertical offsets of an OffsetTableGroup, one float per tween: code 1
 * for x and 2 for y, each passed through the group's getter and setter.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup;

public class IndexedFloatAccessor implements TweenAccessor {

    private static final int OFFSET_X = 1;
    private static final int OFFSET_Y = 2;

    @Override
    public final int getValues(Object obj, int tweenType, float[] resultValues) {
        OffsetTableGroup group = (OffsetTableGroup) obj;
        switch (tweenType) {
        case OFFSET_X:
            resultValues[0] = group.getOffsetX();
            return 1;
        case OFFSET_Y:
            resultValues[0] = group.getOffsetY();
            return 1;
        // An unknown code fails the assertion when assertions are on. Otherwise the break falls
        // through to return -1 below, and setValues leaves the group unchanged.
        default:
            assert false;
            break;
        }
        return -1;
    }

    @Override
    public final void setValues(Object obj, int tweenType, float[] newValues) {
        OffsetTableGroup group = (OffsetTableGroup) obj;
        switch (tweenType) {
        case OFFSET_X:
            group.setOffsetX(newValues[0]);
            break;
        case OFFSET_Y:
            group.setOffsetY(newValues[0]);
            break;
        default:
            assert false;
            break;
        }
    }

}
