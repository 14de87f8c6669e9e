/*
 * Tweens the single float value of an AggroPortrait under code 1, copying it into slot 0 in
 * getValues and passing slot 0 to setValue on each update.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.prirevik.voxelgo.go_ui.widgets.AggroPortrait;

public class SingleFloatAccessor implements TweenAccessor {

    private static final int VALUE = 1;

    @Override
    public final int getValues(Object obj, int tweenType, float[] resultValues) {
        AggroPortrait getter = (AggroPortrait) obj;
        switch (tweenType) {
        case VALUE:
            resultValues[0] = getter.getValue();
            return 1;
        default:
            assert false;
            return -1;
        }
    }

    @Override
    public final void setValues(Object obj, int tweenType, float[] newValues) {
        AggroPortrait setter = (AggroPortrait) obj;
        switch (tweenType) {
        case VALUE:
            // No clamping happens here, so whatever range the tween targets is passed to setValue
            // unchanged.
            setter.setValue(newValues[0]);
            break;
        default:
            assert false;
            break;
        }
    }

}
