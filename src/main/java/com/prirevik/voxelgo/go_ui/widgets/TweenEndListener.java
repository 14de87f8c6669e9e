package com.prirevik.voxelgo.go_ui.widgets;

import a.a.m;

/**
 * Tween callback that completes the dialog's hide when fired.
 */
final class TweenEndListener implements m {
    private CryptResultDialog dialog;

    TweenEndListener(CryptResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(int tweenId) {
        // The tween id is ignored; any callback completes the hide.
        dialog.onHideComplete();
    }
}
