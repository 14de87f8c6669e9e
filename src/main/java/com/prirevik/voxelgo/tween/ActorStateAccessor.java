/*
 * Lets the tween engine animate four properties of a DamageLabel: age, vertical offset, alpha and
 * scale. getValues copies the current value into slot 0 and returns 1, and setValues writes slot 0
 * back, so each code moves a single float.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.prirevik.voxelgo.hud.DamageLabel;

public class ActorStateAccessor implements TweenAccessor {

    /**
     * These type codes are numbered independently of ActorAccessor's, so ALPHA is 2 here, not 3.
     */
    private static final int AGE = 1;
    private static final int ALPHA = 2;
    private static final int SCALE = 3;
    private static final int OFFSET_Y = 4;

    @Override
    public final int getValues(Object obj, int tweenType, float[] resultValues) {
        DamageLabel actor = (DamageLabel) obj;
        switch (tweenType) {
        case AGE:
            resultValues[0] = actor.getAge();
            return 1;
        case OFFSET_Y:
            resultValues[0] = actor.getOffsetY();
            return 1;
        case ALPHA:
            resultValues[0] = actor.getColor().a;
            return 1;
        case SCALE:
            // SCALE reads only scaleX, and setValues sets both axes through setScale.
            resultValues[0] = actor.getScaleX();
            return 1;
        default:
            assert false;
            return -1;
        }
    }

    @Override
    public final void setValues(Object obj, int tweenType, float[] newValues) {
        DamageLabel actor = (DamageLabel) obj;
        switch (tweenType) {
        case AGE:
            actor.setAge(newValues[0]);
            break;
        case OFFSET_Y:
            actor.setOffsetY(newValues[0]);
            break;
        case ALPHA:
            // Alpha is written straight into the label's Color object instead of through setColor,
            // so r, g and b keep their values.
            actor.getColor().a = newValues[0];
            break;
        case SCALE:
            actor.setScale(newValues[0]);
            break;
        default:
            assert false;
            break;
        }
    }

}
