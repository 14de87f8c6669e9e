/*
 * On change, it opens the complete campaign debug screen through the owning DebugScreen's
 * uiManager, not through SupportUtils.game.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DebugOpenCompleteCampaignListener extends ChangeListener {

    private DebugScreen screen;

    DebugOpenCompleteCampaignListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Needs the screen field set, because uiManager is read from it.
        this.screen.uiManager.showScreen(new DebugCompleteCampaignScreen());
    }
}
