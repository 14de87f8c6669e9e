/*
 * Fills, once at class load, the table QuestChatScreen.setTab reads: index 0 holds 3, index 1
 * holds 2, index 2 holds 1.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

// Maps NotificationType values to the cases handled in QuestChatScreen.setTab
final class TabActionMap {
    /**
     * Sized by the NotificationType constants; entries that are never set stay 0, which setTab
     * ignores.
     */
    static final int[] ordinalMap = new int[NotificationType.values().length];

    static {
        try {
            int closeValue = NotificationType.FACTION_QUEST.ordinal();
            ordinalMap[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            int guildChatValue = NotificationType.GUILD_CHAT.ordinal();
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            int chatValue = NotificationType.CHAT.ordinal();
            ordinalMap[0] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
