/*
 * Builds the EnumMap behind UI$quests.get, with one path for each UI$quests$fields constant: 23
 * puts for the 23 constants, so no constant is left without a value. Every value is "base/quests/"
 * followed by the constant's name, with its case and digits unchanged; icon_camp_fights10, for
 * example, gives "base/quests/icon_camp_fights10".
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$quests$1 extends EnumMap<UI$quests$fields, String> {
    /**
     * The parameter is a raw Class, so the compiler does not check it; callers pass
     * UI$quests$fields.class. EnumMap checks every put key against that class, so a different enum
     * class would make the first put throw ClassCastException.
     */
    UI$quests$1(Class class_) {
        super(class_);
        // Put order does not matter, because EnumMap stores entries by ordinal and iterates in the
        // enum's declaration order. A new constant needs a put here, but its place in this list is
        // free.
        this.put(UI$quests$fields.GuildScrip_DailyQuest, "base/quests/GuildScrip_DailyQuest");
        this.put(UI$quests$fields.icon_camp_fights10, "base/quests/icon_camp_fights10");
        this.put(UI$quests$fields.icon_camp_fights3, "base/quests/icon_camp_fights3");
        this.put(UI$quests$fields.icon_expeditions, "base/quests/icon_expeditions");
        this.put(UI$quests$fields.icon_fight_in_fortress, "base/quests/icon_fight_in_fortress");
        this.put(UI$quests$fields.icon_fight_pit, "base/quests/icon_fight_pit");
        this.put(UI$quests$fields.icon_mountain2, "base/quests/icon_mountain2");
        this.put(UI$quests$fields.icon_quest_dungeon_torch, "base/quests/icon_quest_dungeon_torch");
        this.put(UI$quests$fields.icon_quest_free_stamina, "base/quests/icon_quest_free_stamina");
        this.put(UI$quests$fields.icon_quest_mercenary, "base/quests/icon_quest_mercenary");
        this.put(UI$quests$fields.icon_quests_alchemy, "base/quests/icon_quests_alchemy");
        this.put(UI$quests$fields.icon_quests_challenges, "base/quests/icon_quests_challenges");
        this.put(UI$quests$fields.icon_quests_challenges_x5, "base/quests/icon_quests_challenges_x5");
        this.put(UI$quests$fields.icon_quests_free_daily_raid, "base/quests/icon_quests_free_daily_raid");
        this.put(UI$quests$fields.icon_quests_month_deal, "base/quests/icon_quests_month_deal");
        this.put(UI$quests$fields.icon_quests_tournament, "base/quests/icon_quests_tournament");
        this.put(UI$quests$fields.icon_quets_trasure_hunter, "base/quests/icon_quets_trasure_hunter");
        this.put(UI$quests$fields.icon_upgrade_skill, "base/quests/icon_upgrade_skill");
        this.put(UI$quests$fields.unit_boss_random, "base/quests/unit_boss_random");
        this.put(UI$quests$fields.unit_random, "base/quests/unit_random");
        this.put(UI$quests$fields.weekly_quest_barstar, "base/quests/weekly_quest_barstar");
        this.put(UI$quests$fields.weekly_quest_barstar_complete, "base/quests/weekly_quest_barstar_complete");
        this.put(UI$quests$fields.weekly_quest_progress_bar, "base/quests/weekly_quest_progress_bar");
    }
}
