/*
 * Answers each change from the TYPE_LIST mode list with a full screen refresh, so the list is
 * rebuilt from the current shop data.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class TypeListChangeListener extends ChangeListener {
    private GuildShopScreen screen;

    TypeListChangeListener(GuildShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.screen.refresh();
    }
}
