/*
 * Touch handler on the chest area that skips the reveal animation on touch down. It returns true
 * so the stage routes the rest of that touch to it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ChestTapListener extends InputListener {
    private OpenChestScreen screen;

    ChestTapListener(OpenChestScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.screen.skipToEnd();
        return true;
    }
}
