/*
 * Close callback for the multi-hero dialog that runs the screen's refresh again, so the content
 * matches the selection left when the dialog closed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class HeroRefreshCallback implements DialogCallback {
    private DebugHeroEditorScreen screen;
    HeroRefreshCallback(DebugHeroEditorScreen editorScreen) {
        this.screen = editorScreen;
    }
    @Override
    public final void onComplete() {
        this.screen.refresh();
    }
}
