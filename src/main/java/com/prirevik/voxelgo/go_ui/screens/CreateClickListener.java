/*
 * Forwards a click on the create button to the guild screen's submit step, which checks the name
 * before any command runs.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CreateClickListener extends VisibleClickListener
{
    private CreateGuildScreen screen;

    CreateClickListener(final CreateGuildScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final InputEvent event) {
        this.screen.submitCreateGuild();
    }

}
