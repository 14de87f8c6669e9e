package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/*
 * Opens the guild perk screen
 */
final class GuildSummaryScreen$20 extends VisibleClickListener {
    
	final GuildSummaryScreen screen;

    GuildSummaryScreen$20(GuildSummaryScreen guildsummaryscreen) {
        screen = guildsummaryscreen;
    }

    @Override
    public void onClick(InputEvent inputevent) {
        screen.uiManager.showScreen(new GuildPerkScreen(new GuildSummaryScreen$20$1(this)));
    }

}
