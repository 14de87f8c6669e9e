/*
 * Tweens a Vector3's fields in place on one, two or three axes. The codes are plain numbers: 1 to
 * 3 for single axes, 4 to 6 for the pairs XY, XZ and YZ, and 7 for all three. Both methods pack
 * the chosen axes into consecutive slots in x, y, z order, returning or reading that many.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.Vector3;

public class Vector3Accessor implements TweenAccessor {

    private static final int X = 1;
    private static final int Y = 2;
    private static final int Z = 3;
    private static final int XY = 4;
    private static final int XZ = 5;
    private static final int YZ = 6;
    private static final int XYZ = 7;

    @Override
    public final int getValues(Object obj, int type, float[] val) {
        Vector3 vector = (Vector3) obj;
        switch (type) {
            case X:
                val[0] = vector.x;
                return 1;
            case Y:
                val[0] = vector.y;
                return 1;
            case Z:
                val[0] = vector.z;
                return 1;
            case XY:
                val[0] = vector.x;
                val[1] = vector.y;
                return 2;
            // XZ packs x into slot 0 and z into slot 1, and setValues reads them back the same way.
            case XZ:
                val[0] = vector.x;
                val[1] = vector.z;
                return 2;
            // YZ uses slot 0 for y and slot 1 for z, so slot 2 is left untouched.
            case YZ:
                val[0] = vector.y;
                val[1] = vector.z;
                return 2;
            case XYZ:
                val[0] = vector.x;
                val[1] = vector.y;
                val[2] = vector.z;
                return 3;
            // A code outside 1 to 7, such as 0 or 8, fails the assertion, or returns -1 when
            // assertions are off.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public final void setValues(Object obj, int type, float[] val) {
        Vector3 vector = (Vector3) obj;
        switch (type) {
            case X:
                // Only the fields named by the code are written and the others keep their values;
                // X, for example, leaves y and z as they were.
                vector.x = val[0];
                break;
            case Y:
                vector.y = val[0];
                break;
            case Z:
                vector.z = val[0];
                break;
            case XY:
                vector.x = val[0];
                vector.y = val[1];
                break;
            case XZ:
                vector.x = val[0];
                vector.z = val[1];
                break;
            case YZ:
                vector.y = val[0];
                vector.z = val[1];
                break;
            case XYZ:
                vector.x = val[0];
                vector.y = val[1];
                vector.z = val[2];
                break;
            default:
                assert false;
                break;
        }
    }

}
