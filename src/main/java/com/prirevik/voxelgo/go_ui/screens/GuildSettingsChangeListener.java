/*
 * Opens the gear menu window for the guild summary screen when its settings control fires a change
 * event. GuildSettingsMenuActions carries out the chosen entries.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.windows.GearConfirmWindow;
import com.prirevik.voxelgo.go_ui.windows.GuildMenuListener;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;

/*
 * Open additional settings modal that display guild recommendations, leave guild
 */
final class GuildSettingsChangeListener extends ChangeListener {
    
    /**
     * GuildSettingsMenuActions reads the screen through this field to open other screens or
     * panels.
     */
    final GuildSummaryScreen screen;

    GuildSettingsChangeListener(GuildSummaryScreen guildsummaryscreen) {
        screen = guildsummaryscreen;
    }

    public void changed(ChangeEvent event, Actor actor) {
        ExtendedGuildInfo info = screen.guildInfo;
        // The actions get this listener, not the screen, and reach the screen through its screen
        // field.
        GuildMenuListener guildlistener = new GuildSettingsMenuActions(this);
        GearConfirmWindow window = new GearConfirmWindow(guildlistener);
        window.show();
    }

}
