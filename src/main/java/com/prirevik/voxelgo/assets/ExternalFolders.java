/*
 * Lists the folder names of UI atlases that are downloaded rather than bundled; AssetFileResolver
 * turns each entry into a "ui/<name>.*" pattern for the UI_DYNAMIC phase, so adding an entry
 * changes which UI files are loaded from the download folder.
 */
package com.prirevik.voxelgo.assets;

public final class ExternalFolders {

    public static String[] externalNames;

    static {
        externalNames = new String[]{
            "external_challenges",
            "external_expedition",
            "external_chests",
            "external_narrators",
            "external_crypt",
            "external_war",
            "external_fightpit",
            "external_tournament",
            "external_dungeon",
            "external_items",
            "external_skills",
            "external_emojis",
            "external_mountain",
            "external_units",
            "external_campaign",
            "external_contest",
            "external_epic_alchemist",
            "external_guild_shop",
            "external_collections",
            "external_faction",
            "external_portrait",
            "external_stamps",
            "external_unit_icons",
        };
    }

}
