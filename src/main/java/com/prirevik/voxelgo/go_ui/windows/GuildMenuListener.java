package com.prirevik.voxelgo.go_ui.windows;

/**
 * Actions offered by the guild settings menu.
 */
public interface GuildMenuListener {
    void onOpenChat();

    void onOpenRecommendations();

    void onLeaveGuild();

    void onShowDetails();
}
