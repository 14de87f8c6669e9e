/*
 * Distance-field text field that accepts text updates only while its Condition is satisfied or
 * absent. When the condition fails, the new value is dropped, except that a field whose text is
 * still null is set to the empty string.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.prirevik.common.distancefield.DistanceFieldShader;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import aurelienribon.tweenengine.TweenManager;

final class GuardedTextField extends DistanceFieldTextField {
    private Condition guard;

    GuardedTextField(String initialValue, TextFieldStyle style, TweenManager timer, DistanceFieldShader shader, Condition filter) {
        super(initialValue, style, timer, shader);
        this.guard = filter;
    }

    @Override
    public final void updateText(String value) {
        if (this.guard == null || this.guard.isSatisfied()) {
            super.updateText(value);
        } else if (this.text == null) {
            super.updateText("");
        }
    }
}
