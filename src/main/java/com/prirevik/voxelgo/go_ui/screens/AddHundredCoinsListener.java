/*
 * Debug click handler that builds a WarResult on the spot, with no server data, and shows it in a
 * WarLogVictoryHeader so the header can be viewed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war.WarLogVictoryHeader;
import com.prirevik.voxelgo.network.messages.WarResult;

/**
 * Shows a WarLogVictoryHeader for a test WarResult with a score of 100.
 */
final class AddHundredCoinsListener extends VisibleClickListener {
    private DebugScreen screen;

    AddHundredCoinsListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void onClick(InputEvent event) {
        WarResult warResult = new WarResult();
        warResult.warVersion = 2;
        // Assumes a new WarResult already holds non-null war and yourGuild objects; otherwise this
        // write throws.
        warResult.war.yourGuild.points = 100;
        new WarLogVictoryHeader(warResult).show();
    }
}
