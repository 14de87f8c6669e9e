/*
 * Tweens a SceneObject's position on one, two or all three axes, plus a speed value. Codes 1 to 7
 * are plain numbers, not bit flags: 4 means x and y, 5 x and z, 6 y and z, and 7 all three, with
 * the chosen axes packed into consecutive slots in x, y, z order. SPEED reads through getSpeed but
 * writes through setSpeed2.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.SceneObject;

public class UnitVectorAccessor implements TweenAccessor {

    private static final int X = 1;
    private static final int Y = 2;
    private static final int Z = 3;
    private static final int XY = 4;
    private static final int XZ = 5;
    private static final int YZ = 6;
    private static final int XYZ = 7;
    private static final int SPEED = 8;

    @Override
    public final int getValues(Object obj, int tweenType, float[] resultValues) {
        SceneObject target = (SceneObject) obj;

        Vector3 src = target.getPosition();
        switch (tweenType) {
            case X:
                resultValues[0] = src.x;
                return 1;
            case Y:
                resultValues[0] = src.y;
                return 1;
            case Z:
                resultValues[0] = src.z;
                return 1;
            // Two-axis codes fill only slots 0 and 1, so an XZ tween puts x in slot 0 and z in
            // slot 1, not in slot 2.
            case XY:
                resultValues[0] = src.x;
                resultValues[1] = src.y;
                return 2;
            case XZ:
                resultValues[0] = src.x;
                resultValues[1] = src.z;
                return 2;
            case YZ:
                resultValues[0] = src.y;
                resultValues[1] = src.z;
                return 2;
            case XYZ:
                resultValues[0] = src.x;
                resultValues[1] = src.y;
                resultValues[2] = src.z;
                return 3;
            case SPEED:
                resultValues[0] = target.getSpeed();
                return 1;
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public final void setValues(Object obj, int tweenType, float[] newValues) {
        SceneObject target = (SceneObject) obj;
        // Untouched axes are taken from the current vector, so each update is a single set
        // call.
        Vector3 dest = target.getPosition();
        switch (tweenType) {
            case X:
                // The arguments are evaluated before set runs, so reading dest here still sees the
                // old y and z even when dest and the vector being set are the same object.
                target.getPosition().set(newValues[0], dest.y, dest.z);
                break;
            case Y:
                target.getPosition().set(dest.x, newValues[0], dest.z);
                break;
            case Z:
                target.getPosition().set(dest.x, dest.y, newValues[0]);
                break;
            case XY:
                target.getPosition().set(newValues[0], newValues[1], dest.z);
                break;
            case XZ:
                target.getPosition().set(newValues[0], dest.y, newValues[1]);
                break;
            case YZ:
                target.getPosition().set(dest.x, newValues[0], newValues[1]);
                break;
            case XYZ:
                target.getPosition().set(newValues[0], newValues[1], newValues[2]);
                break;
            case SPEED:
                target.setSpeed2(newValues[0]);
                break;
            default:
                assert false;
                break;
        }
    }

}
