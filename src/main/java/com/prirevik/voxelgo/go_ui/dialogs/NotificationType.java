package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * The side tabs of the chat panels, in tab order. setTab takes the ordinal plus one; a panel's own
 * tab refreshes it in place (the quest panel closes instead), the others navigate to their screen.
 */
public enum NotificationType {
    CHAT,
    GUILD_CHAT,
    FACTION_QUEST
}
