/*
 * Handles touch-down on the debug touch surface by centring the marker image on the touch point
 * and writing the coordinates and the full screen height into the info label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class TouchDebugListener extends InputListener {
    private DebugTouchScreen screen;
    private Image marker;
    private Label infoLabel;

    TouchDebugListener(DebugTouchScreen screen, Image marker, Label infoLabel) {
        this.screen = screen;
        this.marker = marker;
        this.infoLabel = infoLabel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Worked example: if touchSize is 20, a touch at (100, 50) puts the marker's lower-left
        // corner at (90, 40), so its centre lands on the touch.
        marker.setPosition(x - DebugTouchScreen.touchSize / 2f, y - DebugTouchScreen.touchSize / 2f);
        infoLabel.setText("touch " + x + "," + y + " screen height " + UiIconPaths.heightPercent(100));
        // Returning false means scene2d will not send this listener the matching touchDragged or
        // touchUp events for this touch.
        return false;
    }
}
