/*
 * Cycles the screen's guild access mode on each click: private goes to open, application-only goes
 * to private, and any other mode goes to application-only.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.GuildJoinType;

final class AccessModeClickListener extends VisibleClickListener
{
    private CreateGuildScreen screen;

    AccessModeClickListener(final CreateGuildScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final InputEvent event) {
        // This default covers every mode the switch does not list, including OPEN.
        GuildJoinType newMode = GuildJoinType.APPLICATION_ONLY;
        switch (this.screen.accessMode) {
            case PRIVATE: {
                newMode = GuildJoinType.OPEN;
                break;
            }
            case APPLICATION_ONLY: {
                newMode = GuildJoinType.PRIVATE;
                break;
            }
        }
        // Passing false keeps the permission check, so a screen whose canEditAccess returns false
        // shows an error and keeps the old mode.
        this.screen.setAccessMode(newMode, false);
    }

}
