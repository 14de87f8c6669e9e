/*
 * Opens the guild perk screen and gives it a listener that asks this screen to request guild info
 * again.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/*
 * Opens the guild perk screen
 */
final class GuildPerkClickListener extends VisibleClickListener {
    
	final GuildSummaryScreen screen;

    GuildPerkClickListener(GuildSummaryScreen guildsummaryscreen) {
        screen = guildsummaryscreen;
    }

    @Override
    public void onClick(InputEvent inputevent) {
        // PerkChangeRefreshListener reaches this screen through this listener's screen field.
        screen.uiManager.showScreen(new GuildPerkScreen(new PerkChangeRefreshListener(this)));
    }

}
