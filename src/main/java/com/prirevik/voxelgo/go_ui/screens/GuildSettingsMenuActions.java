package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ChampionInfoPanel;
import com.prirevik.voxelgo.go_ui.windows.GuildMenuListener;

/*
 * Actions of the guild settings menu
 */
final class GuildSettingsMenuActions implements GuildMenuListener {
    
    private GuildSettingsChangeListener parent;

    GuildSettingsMenuActions(GuildSettingsChangeListener owner) {
        parent = owner;
    }

    public void onOpenChat() {
        // Opens the guild action screen for the guild currently shown on the screen.
        parent.screen.uiManager.showScreen(new GuildActionScreen(parent.screen.guildInfo.guildInfo));
    }

    public void onOpenRecommendations() {
        parent.screen.uiManager.showScreen(new GuildSearchScreen());
    }

    public void onLeaveGuild() {
        GuildSummaryScreen.showLeaveConfirm(parent.screen);
    }

    public void onShowDetails() {
        new ChampionInfoPanel(parent.screen.guildInfo).show();
    }

}
