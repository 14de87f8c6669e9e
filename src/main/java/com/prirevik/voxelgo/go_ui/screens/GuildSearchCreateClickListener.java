/*
 * Handles the create-guild button: a user still on a guild cooldown gets a persistent error on the
 * search screen, and any other user is taken to a new CreateGuildScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class GuildSearchCreateClickListener extends VisibleClickListener {
    private GuildSearchScreen screen;

    GuildSearchCreateClickListener(GuildSearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Any positive cooldown blocks creation, while zero or a negative value lets the user
        // through.
        if (SupportUtils.game.getUser().getGuildCooldown() > 0L) {
            this.screen.showPersistentError(UiResources.cooldownText);
        } else {
            SupportUtils.game.getScreenManager().showScreen(new CreateGuildScreen());
        }
    }
}
