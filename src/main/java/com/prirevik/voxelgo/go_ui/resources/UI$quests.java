/*
 * Keeps the 23 quest asset paths in two places: as public constants for use at compile time, and
 * in a map from UI$quests$fields, filled by UI$quests$1, for lookup by a key string. The get
 * method converts the string to an enum constant through AdNetwork.tryValueOf and then reads the
 * map. Both copies hold identical strings, so a path changed in one place has to be changed in the
 * other, or the two routes will return different values.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$quests {
    /**
     * These literals are compile-time constants inlined into calling classes, so callers see a new
     * value only after they are recompiled.
     */
    public static final String GuildScrip_DailyQuest = "base/quests/GuildScrip_DailyQuest";
    public static final String icon_camp_fights10 = "base/quests/icon_camp_fights10";
    public static final String icon_camp_fights3 = "base/quests/icon_camp_fights3";
    public static final String icon_expeditions = "base/quests/icon_expeditions";
    public static final String icon_fight_in_fortress = "base/quests/icon_fight_in_fortress";
    public static final String icon_fight_pit = "base/quests/icon_fight_pit";
    public static final String icon_mountain2 = "base/quests/icon_mountain2";
    public static final String icon_quest_dungeon_torch = "base/quests/icon_quest_dungeon_torch";
    public static final String icon_quest_free_stamina = "base/quests/icon_quest_free_stamina";
    public static final String icon_quest_mercenary = "base/quests/icon_quest_mercenary";
    public static final String icon_quests_alchemy = "base/quests/icon_quests_alchemy";
    public static final String icon_quests_challenges = "base/quests/icon_quests_challenges";
    public static final String icon_quests_challenges_x5 = "base/quests/icon_quests_challenges_x5";
    public static final String icon_quests_free_daily_raid = "base/quests/icon_quests_free_daily_raid";
    public static final String icon_quests_month_deal = "base/quests/icon_quests_month_deal";
    public static final String icon_quests_tournament = "base/quests/icon_quests_tournament";
    public static final String icon_quets_trasure_hunter = "base/quests/icon_quets_trasure_hunter";
    public static final String icon_upgrade_skill = "base/quests/icon_upgrade_skill";
    public static final String unit_boss_random = "base/quests/unit_boss_random";
    public static final String unit_random = "base/quests/unit_random";
    public static final String weekly_quest_barstar = "base/quests/weekly_quest_barstar";
    public static final String weekly_quest_barstar_complete = "base/quests/weekly_quest_barstar_complete";
    public static final String weekly_quest_progress_bar = "base/quests/weekly_quest_progress_bar";

    /**
     * Built once when UI$quests is initialised and only read by get after that.
     */
    private static final EnumMap<UI$quests$fields, String> map = new UI$quests$1(UI$quests$fields.class);

    /**
     * When tryValueOf returns its null default, get returns "" and skips the map; when it returns
     * unit_random, the result is "base/quests/unit_random".
     */
    protected static String get(String key) {
        UI$quests$fields field = AdNetwork.tryValueOf(UI$quests$fields.class, key, null);
        return field != null ? map.get(field) : "";
    }
}
