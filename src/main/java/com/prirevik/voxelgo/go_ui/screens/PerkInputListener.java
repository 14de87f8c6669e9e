/*
 * Header click listener created by GuildPerkScreen, holding a reference to that screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PerkInputListener extends VisibleClickListener {

    private GuildPerkScreen screen;

    PerkInputListener(GuildPerkScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
    }

}
