/*
 * Builds the dungeonmisc text entries in one static block when the class is first initialized. Six
 * entries are assigned to public static fields, and the other 25 are constructed without a
 * reference being kept. Entries follow string sort order, so the field assignments are interleaved
 * with the unreferenced entries rather than grouped together.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.i18n.LocalizedText;

public final class DungeonMiscStrings {

    /**
     * These fields have no initializers, so each stays null until its assignment in the static
     * block runs. Another class that reads one of them triggers that block first and sees the
     * assigned object.
     */
    public static LocalizedText connectionWaitError;
    public static LocalizedText dungeonBossBegin;
    public static LocalizedText poisonMageSubtext;
    public static LocalizedText trappedChestUnopened;
    public static LocalizedText wellColorFormat;
    public static LocalizedText wraithSubtext;

    // Entries without a field are created for their side effects only.
    static {
        // String sort order puts COLOR_NAME_10 and COLOR_NAME_11 right after COLOR_NAME_1, because
        // comparing "10" with "2" stops at "1" versus "2". The twelve keys run from 0 to 11.
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_0");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_1");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_10");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_11");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_2");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_3");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_4");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_5");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_6");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_7");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_8");
        new LocalizedText(StringCategory.dungeonmisc, "COLOR_NAME_9");
        // The field values are set only by these six assignments. A new field needs its own line
        // here, or it stays null.
        connectionWaitError = new LocalizedText(StringCategory.dungeonmisc, "CONNECTION_WAIT_ERROR");
        dungeonBossBegin = new LocalizedText(StringCategory.dungeonmisc, "DUNGEON_BOSS_BEGIN");
        new LocalizedText(StringCategory.dungeonmisc, "DUNGEON_CHEST_UNOPENED");
        // EMPTY_ROOM comes first because it is a prefix of its ten numbered forms, 0 to 9.
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_0");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_1");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_2");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_3");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_4");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_5");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_6");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_7");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_8");
        new LocalizedText(StringCategory.dungeonmisc, "EMPTY_ROOM_9");
        poisonMageSubtext = new LocalizedText(StringCategory.dungeonmisc, "POISON_MAGE_SUBTEXT");
        trappedChestUnopened = new LocalizedText(StringCategory.dungeonmisc, "TRAPPED_CHEST_UNOPENED");
        wellColorFormat = new LocalizedText(StringCategory.dungeonmisc, "WELL_COLOR_FORMAT");
        new LocalizedText(StringCategory.dungeonmisc, "WELL_UNKNOWN");
        // This is the last entry. An exception from any constructor in this block fails class
        // initialization, and later uses of DungeonMiscStrings then raise NoClassDefFoundError.
        wraithSubtext = new LocalizedText(StringCategory.dungeonmisc, "WRAITH_SUBTEXT");
    }
}
