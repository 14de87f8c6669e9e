/*
 * Tweens a DistanceFieldLabel's number, font colour and alpha. VALUE and DISPLAYED_VALUE both
 * start from the displayed number but write back through different setters. TINT moves four slots
 * of the style's fontColor, while ALPHA moves only the alpha of the label's own colour, which is a
 * separate Color from the font colour.
 */
package com.prirevik.voxelgo.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;
import com.prirevik.common.distancefield.DistanceFieldLabel;

public class LabelAccessor implements TweenAccessor {

    private static final int VALUE = 1;
    private static final int DISPLAYED_VALUE = 2;
    private static final int TINT = 3;
    private static final int ALPHA = 4;

    @Override
    public final int getValues(Object obj, int type, float[] val) {
        DistanceFieldLabel label = (DistanceFieldLabel) obj;
        switch (type) {
            // Both codes start from getDisplayedValue, so the two kinds of tween share the same
            // starting number.
            case VALUE:
            case DISPLAYED_VALUE:
                val[0] = label.getDisplayedValue();
                return 1;
            case ALPHA:
                val[0] = label.getColor().a;
                return 1;
            case TINT:
                Color fontColor = label.getStyle().fontColor;
                val[0] = fontColor.r;
                val[1] = fontColor.g;
                val[2] = fontColor.b;
                val[3] = fontColor.a;
                return 4;
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public final void setValues(Object obj, int type, float[] val) {
        DistanceFieldLabel label = (DistanceFieldLabel) obj;
        switch (type) {
            case VALUE:
                // The cast cuts each slot value to an int, so 41.8 is set as 41, and the same
                // extra arguments are passed on every update.
                label.setValue((int) val[0], false, 0f);
                break;
            case DISPLAYED_VALUE:
                label.setDisplayedValue((int) val[0], false, 0f);
                break;
            case ALPHA:
                label.getColor().a = val[0];
                break;
            case TINT:
                label.getStyle().fontColor.set(val[0], val[1], val[2], val[3]);
                label.setStyle(label.getStyle());
                break;
            default:
                assert false;
                break;
        }
    }
}
