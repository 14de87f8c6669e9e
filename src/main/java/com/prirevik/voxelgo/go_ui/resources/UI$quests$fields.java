/*
 * The 23 quest icon keys; UI$quests$1 gives each one a path, and UI$quests.get resolves key
 * strings to them.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$quests$fields {
    /**
     * The constants follow character order, so the capitalised name comes first and
     * icon_camp_fights10 comes before icon_camp_fights3; ordinals follow that order.
     */
    GuildScrip_DailyQuest,
    icon_camp_fights10,
    icon_camp_fights3,
    icon_expeditions,
    icon_fight_in_fortress,
    icon_fight_pit,
    icon_mountain2,
    icon_quest_dungeon_torch,
    icon_quest_free_stamina,
    icon_quest_mercenary,
    icon_quests_alchemy,
    icon_quests_challenges,
    icon_quests_challenges_x5,
    icon_quests_free_daily_raid,
    icon_quests_month_deal,
    icon_quests_tournament,
    icon_quets_trasure_hunter,
    icon_upgrade_skill,
    unit_boss_random,
    unit_random,
    weekly_quest_barstar,
    weekly_quest_barstar_complete,
    weekly_quest_progress_bar;

}
