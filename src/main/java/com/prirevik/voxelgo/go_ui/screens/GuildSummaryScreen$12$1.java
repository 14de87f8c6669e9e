package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ChampionInfoPanel;
import com.prirevik.voxelgo.go_ui.windows.GuildMenuListener;

/*
 * Actions of the guild settings menu
 */
final class GuildSummaryScreen$12$1 implements GuildMenuListener {
    
    private GuildSummaryScreen$12 parent;

    GuildSummaryScreen$12$1(GuildSummaryScreen$12 guildsummaryscreen_12) {
        parent = guildsummaryscreen_12;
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
