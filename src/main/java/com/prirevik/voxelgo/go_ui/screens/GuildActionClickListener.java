/*
 * Click listener for the guild edit screen's submit button, which sends the edited settings
 * through submitCreateGuild.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class GuildActionClickListener extends VisibleClickListener {

    private GuildActionScreen owner;

    GuildActionClickListener(GuildActionScreen screen) { owner = screen; }

    @Override
    public final void onClick(InputEvent event) { owner.submitCreateGuild(); }

}
