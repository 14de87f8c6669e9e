/*
 * Tween callback that turns off transform on the widget group when it receives event type 8 and
 * ignores every other event type.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TransformResetter implements TweenCallback {
    private WidgetGroup group;

    TransformResetter(WidgetGroup view) {
        this.group = view;
    }

    @Override
    public final void onEvent(int job, BaseTween<?> source) {
        // Only event type 8 turns the transform off
        if (job == 8) {
            group.setTransform(false);
        }
    }
}
