/*
 * Finishes closing a screen once closeTopScreen's shrink and fade tweens run. It removes the root
 * group from the stage, restores opacity and touchability, and disposes the screen unless it is
 * PERSISTENT.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.ScreenState;

final class ScreenCloseRunnable implements Runnable {
    private ScreenManager manager;
    private BaseScreen screen;

    ScreenCloseRunnable(ScreenManager manager, BaseScreen screen) {
        this.manager = manager;
        this.screen = screen;
    }

    @Override
    public final void run() {
        manager.stage.getRoot().removeActor(screen.getRootGroup());
        // The fade tweened alpha to 0; without this reset a persistent screen shown again would
        // stay invisible.
        screen.getMainStack().getColor().a = 1;
        if (screen.getState() != ScreenState.PERSISTENT) {
            screen.dispose();
        }
        screen.getMainStack().setTouchable(Touchable.enabled);
    }
}
