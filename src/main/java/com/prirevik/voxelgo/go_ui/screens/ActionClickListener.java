/*
 * Click handler that reports the press of its button to the tutorial system and then opens a new
 * SettingsScreen through the game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class ActionClickListener extends VisibleClickListener {
    private AccountScreen dialog;
    private Button button;

    ActionClickListener(AccountScreen dialog, Button button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The tutorial event is fired first, so the tutorial sees the press before the new screen
        // is shown.
        TutorialEvent.fireButtonPressed(this.button);
        SupportUtils.game.getScreenManager().showScreen(new SettingsScreen());
    }
}
