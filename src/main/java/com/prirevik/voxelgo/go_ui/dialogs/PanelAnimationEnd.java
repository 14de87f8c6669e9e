package com.prirevik.voxelgo.go_ui.dialogs;

import a.a.m;

/**
 * Tween end callback that runs the panel's close step once the slide-out ends; the type argument
 * is ignored.
 */
final class PanelAnimationEnd implements m {

    private SlidePanel panel;

    PanelAnimationEnd(final SlidePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a(final int objecttype) {
        this.panel.generateRsaKeyPair();
    }
}
