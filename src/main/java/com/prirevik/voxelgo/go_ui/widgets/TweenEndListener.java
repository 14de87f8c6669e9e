/*
 * Tween callback that calls the dialog's onHideComplete when fired; CryptResultDialog schedules it
 * one second into its skull close animation.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TweenEndListener implements TweenCallback {
    private CryptResultDialog dialog;

    TweenEndListener(CryptResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(int tweenId, BaseTween<?> source) {
        dialog.onHideComplete();
    }
}
