/*
 * Tweens a GameEntity's position or scale on one to three axes at a time, using a type code built
 * as a bit set. getValues picks the scale or position vector, then copies the chosen axes into
 * consecutive slots in x, y, z order. setValues reads the slots back in the same order, takes the
 * unselected axes from the current vector, and passes all three to setScaleXYZ or setPositionXYZ.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class GameObjectPositionAccessor implements TweenAccessor {

    // The low three bits select the coordinates, the SCALE_MASK bit picks scale instead of position
    private static final int X = 1;
    private static final int Y = 2;
    private static final int Z = 4;
    /**
     * For example, code 13 is SCALE_MASK | X | Z: the scale vector is used, slot 0 holds x, slot 1
     * holds z, and 2 is returned.
     */
    private static final int COORD_MASK = 7;
    private static final int SCALE_MASK = 8;

    @Override
    public final int getValues(Object obj, int tweenType, float[] resultValues) {
        GameEntity target = (GameEntity) obj;

        Vector3 src;
        if ((tweenType & SCALE_MASK) != 0x0) {
            src = target.getScale();
        } else {
            src = target.getPosition();
        }

        // Bits above SCALE_MASK are ignored by both masks, and a code with no coordinate bit
        // reaches the default branch here.
        switch (tweenType & COORD_MASK) {
            case X:
                resultValues[0] = src.x;
                return 1;
            case Y:
                resultValues[0] = src.y;
                return 1;
            case Z:
                resultValues[0] = src.z;
                return 1;

            case X | Y:
                resultValues[0] = src.x;
                resultValues[1] = src.y;
                return 2;
            case X | Z:
                resultValues[0] = src.x;
                resultValues[1] = src.z;
                return 2;
            case Y | Z:
                resultValues[0] = src.y;
                resultValues[1] = src.z;
                return 2;

            case X | Y | Z:
                resultValues[0] = src.x;
                resultValues[1] = src.y;
                resultValues[2] = src.z;
                return 3;
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public final void setValues(Object obj, int tweenType, float[] newValues) {
        GameEntity target = (GameEntity) obj;

        Vector3 dest;
        if ((tweenType & SCALE_MASK) != 0x0) {
            dest = target.getScale();
        } else {
            dest = target.getPosition();
        }

        // idx counts the slots used so far, so the axis that comes second in x, y, z order reads
        // slot 1 whichever axis came first.
        int idx = 0;

        float x = dest.x;
        float y = dest.y;
        float z = dest.z;

        if ((tweenType & X) != 0x0) {
            x = newValues[idx];
            ++idx;
        }

        if ((tweenType & Y) != 0x0) {
            y = newValues[idx];
            ++idx;
        }

        if ((tweenType & Z) != 0x0) {
            z = newValues[idx];
        }

        if ((tweenType & SCALE_MASK) != 0x0) {
            target.setScaleXYZ(x, y, z);
        } else {
            target.setPositionXYZ(x, y, z);
        }
    }
}
