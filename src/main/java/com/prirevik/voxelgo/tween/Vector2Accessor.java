/*
 * Tweens a Vector2's fields in place: code 1 moves x, 2 moves y, and 4 moves both, with x in slot
 * 0 and y in slot 1.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.Vector2;

public class Vector2Accessor implements TweenAccessor {

    private static final int X = 1;
    private static final int Y = 2;
    /**
     * XY is 4, not 3, so a tween with type 3 reaches the default branch in both methods.
     */
    private static final int XY = 4;

    @Override
    public final int getValues(Object obj, int type, float[] val) {
        Vector2 vector = (Vector2) obj;
        switch (type) {
            case X:
                val[0] = vector.x;
                return 1;
            case Y:
                val[0] = vector.y;
                return 1;
            case XY:
                val[0] = vector.x;
                val[1] = vector.y;
                return 2;
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public final void setValues(Object obj, int type, float[] val) {
        Vector2 vector = (Vector2) obj;
        switch (type) {
            case X:
                // Fields are assigned directly, so anything holding the same Vector2 sees the
                // change at once.
                vector.x = val[0];
                break;
            case Y:
                vector.y = val[0];
                break;
            case XY:
                vector.x = val[0];
                vector.y = val[1];
                break;
            default:
                assert false;
                break;
        }
    }

}
