/*
 * Click listener for the hero management screen's header button. Each click builds a fresh ability
 * guide dialog and shows it, whatever the event holds.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.AbilityGuideScreen;

final class HelpButtonListener extends VisibleClickListener {

    private HeroManagementScreen screen;

    HelpButtonListener(HeroManagementScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        new AbilityGuideScreen().show();
    }
}
