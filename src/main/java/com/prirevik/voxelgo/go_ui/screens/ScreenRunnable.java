/*
 * Runnable whose run calls the hero chooser's onChooserReady and nothing else.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ScreenRunnable implements Runnable {
    private HeroChooser screen;

    ScreenRunnable(HeroChooser chooser) {
        this.screen = chooser;
    }

    @Override
    public final void run() {
        this.screen.onChooserReady();
    }
}
