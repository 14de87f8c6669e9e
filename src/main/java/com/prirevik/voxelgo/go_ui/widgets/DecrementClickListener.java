/*
 * Lowers a QuantityStepper's value by one on each repeat the RepeatClickListener base reports,
 * keeping it within 0..maxValue. When a listener is attached it also notifies that listener and
 * refreshes the stepper's label. The threshold getters return fixed values to the base class, and
 * press and release do nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;

final class DecrementClickListener extends RepeatClickListener {
    private com.prirevik.voxelgo.go_ui.widgets.QuantityStepper stepper;

    DecrementClickListener(com.prirevik.voxelgo.go_ui.widgets.QuantityStepper stepper, Button button) {
        super(button);
        this.stepper = stepper;
    }

    @Override
    protected final boolean onRepeat(Object source, int first, int second) {
        if (stepper.value == 0) {
            return false;
        }
        // The new value is only applied while a listener is attached
        int newVal = MathUtils.clamp(stepper.value - 1, 0, stepper.maxValue);
        if (stepper.listener != null && stepper.value != newVal) {
            stepper.value = newVal;
            stepper.listener.onValueChanged(newVal);
            stepper.updateValueLabel();
        }
        return true;
    }

    @Override
    protected final int getFastThreshold() {
        return 20;
    }

    @Override
    protected final int getSlowThreshold() {
        return 15;
    }

    @Override
    protected final int getFastestThreshold() {
        return 25;
    }

    @Override
    protected final void onPress(Object source) {
    }

    @Override
    protected final void onRelease(Object source, int count) {
    }
}
