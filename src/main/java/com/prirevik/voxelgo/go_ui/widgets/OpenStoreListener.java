/*
 * On click, builds a new GuildSearchScreen and shows it through the game's screen manager, so
 * every click creates a fresh screen instance.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.GuildSearchScreen;

import app.SupportUtils;

final class OpenStoreListener extends VisibleClickListener {

    private HeroChooserPanel2 panel;

    OpenStoreListener(HeroChooserPanel2 heroChooserPanel2) {
        this.panel = heroChooserPanel2;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().showScreen(new GuildSearchScreen());
    }
}
