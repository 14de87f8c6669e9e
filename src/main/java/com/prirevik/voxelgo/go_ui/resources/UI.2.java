package com.prirevik.voxelgo.go_ui.resources;

import com.badlogic.gdx.utils.ObjectMap;

// Fills a map from resource IDs to their atlas files, one private initializer method per resource group.
public class UI {

    /**
     * Every initializer below writes into this one map. Each key has the form
     * "<atlas>/<group>/<name>", and its first segment always equals the atlas file name without
     * "ui/" and ".atlas". For example, "base/dungeon/forge_slot" maps to "ui/base.atlas".
     * ObjectMap.put replaces the value of a key that is already present, so a repeated key keeps
     * only the atlas written last. Each initializer uses a different group segment, so no two of
     * them write the same key, and their call order does not change the result. ObjectMap rejects
     * null keys and is not synchronized, so filling must finish before any concurrent reads begin.
     */
    private static final ObjectMap<String, String> resIDsToAtlas = new ObjectMap<String, String>();

    /**
     * All entries here share the "common/common/" prefix and the single atlas "ui/common.atlas".
     * Keys are matched as exact, case-sensitive strings, so names like "GuildPerks_SkillPoint" and
     * "formationBracketLeft" must keep every letter and capital exactly as written.
     */
    private static final void initResIDscommon() {
        // Entries are in plain character order, where capitals sort before lowercase letters,
        // which is why the two capitalized names come first. Keeping this order makes a missing or
        // repeated name easy to spot when adding one.
        resIDsToAtlas.put("common/common/GuildPerks_SkillPoint", "ui/common.atlas");
        resIDsToAtlas.put("common/common/NO_EPIC", "ui/common.atlas");
        resIDsToAtlas.put("common/common/seldara", "ui/common.atlas");
        resIDsToAtlas.put("common/common/arrow_back", "ui/common.atlas");
        resIDsToAtlas.put("common/common/arrow_down_white", "ui/common.atlas");
        resIDsToAtlas.put("common/common/arrow_right_white", "ui/common.atlas");
        resIDsToAtlas.put("common/common/ascensionshard", "ui/common.atlas");
        resIDsToAtlas.put("common/common/aspect_trials", "ui/common.atlas");
        resIDsToAtlas.put("common/common/blue_jewel", "ui/common.atlas");
        resIDsToAtlas.put("common/common/bullet_point", "ui/common.atlas");
        resIDsToAtlas.put("common/common/bullet_point_white", "ui/common.atlas");
        resIDsToAtlas.put("common/common/button_divider_vert", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chat_cursor", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chat_emojis", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chest_cosmetic_closed", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chest_diamond_ajar", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chest_diamond_open", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chest_gold_ajar", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chest_gold_open", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chest_silver_ajar", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chest_silver_open", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chest_wooden_ajar", "ui/common.atlas");
        resIDsToAtlas.put("common/common/chest_wooden_open", "ui/common.atlas");
        resIDsToAtlas.put("common/common/clipboard", "ui/common.atlas");
        resIDsToAtlas.put("common/common/currency_hero_xp", "ui/common.atlas");
        // Each numbered variant needs its own entry, because the map stores only whole names.
        // "diamonds1" through "diamonds5" are five separate keys, and a name outside that run,
        // such as "diamonds6", has no atlas.
        resIDsToAtlas.put("common/common/diamonds1", "ui/common.atlas");
        resIDsToAtlas.put("common/common/diamonds2", "ui/common.atlas");
        resIDsToAtlas.put("common/common/diamonds3", "ui/common.atlas");
        resIDsToAtlas.put("common/common/diamonds4", "ui/common.atlas");
        resIDsToAtlas.put("common/common/diamonds5", "ui/common.atlas");
        resIDsToAtlas.put("common/common/divider_horiz", "ui/common.atlas");
        resIDsToAtlas.put("common/common/divider_horiz_black", "ui/common.atlas");
        resIDsToAtlas.put("common/common/divider_vert", "ui/common.atlas");
        resIDsToAtlas.put("common/common/divider_vert_black", "ui/common.atlas");
        resIDsToAtlas.put("common/common/dot", "ui/common.atlas");
        resIDsToAtlas.put("common/common/dust_background", "ui/common.atlas");
        resIDsToAtlas.put("common/common/dust_fill", "ui/common.atlas");
        resIDsToAtlas.put("common/common/events_stamina", "ui/common.atlas");
        resIDsToAtlas.put("common/common/formationBracketLeft", "ui/common.atlas");
        resIDsToAtlas.put("common/common/formationGraphicRight", "ui/common.atlas");
        resIDsToAtlas.put("common/common/gift", "ui/common.atlas");
        resIDsToAtlas.put("common/common/gift_box", "ui/common.atlas");
        resIDsToAtlas.put("common/common/glow_reward", "ui/common.atlas");
        resIDsToAtlas.put("common/common/green_jewel", "ui/common.atlas");
        resIDsToAtlas.put("common/common/grey_pin", "ui/common.atlas");
        resIDsToAtlas.put("common/common/guild_commander", "ui/common.atlas");
        resIDsToAtlas.put("common/common/guild_leader", "ui/common.atlas");
        resIDsToAtlas.put("common/common/guild_warchief", "ui/common.atlas");
        resIDsToAtlas.put("common/common/hero", "ui/common.atlas");
        resIDsToAtlas.put("common/common/hero_bg_glow", "ui/common.atlas");
        resIDsToAtlas.put("common/common/hero_position_back", "ui/common.atlas");
        resIDsToAtlas.put("common/common/hero_position_front", "ui/common.atlas");
        resIDsToAtlas.put("common/common/honor_magic_damage_trial", "ui/common.atlas");
        resIDsToAtlas.put("common/common/honor_physical_damage_trial", "ui/common.atlas");
        resIDsToAtlas.put("common/common/honor_trials", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_achievements", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_arrow_right", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_ascend_star", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_auto_lock", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_battery", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_battle_arena", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_battle_hud_chest", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_buy_plus", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_calendar", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_chat", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_checkmark", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_checkmark_desaturate", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_chests", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_compass", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_diamonds", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_double_drop", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_events", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_exclamation", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_exclimation_point", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_expedition", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_fast_forward", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_fast_forward_disabled", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_fight_log", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_friend_accept", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_friend_action", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_friend_decline", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_fyber", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_gold", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_guildchat", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_guilds", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_hero_shard", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_heroes", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_info", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_items", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_loading", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_lock", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_loot_dropped", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_merchant", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_mercinary", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_minus", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_name_generator", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_pause", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_player_buffs", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_priority_mail", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_quadruple_drop", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_quests", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_rank1", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_rank2", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_rank3", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_rank4", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_ranking", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_red", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_red_x", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_refresh", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_scouting", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_settings", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_sign_in", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_skillpoint", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_slash", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_sparring", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_stamina", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_star", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_star_empty", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_super_fast_forward", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_tapjoy", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_team_level", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_timer", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_triple_drop", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_vip", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_vip_clamed", "ui/common.atlas");
        resIDsToAtlas.put("common/common/icon_vip_level", "ui/common.atlas");
        resIDsToAtlas.put("common/common/nameplate_banner", "ui/common.atlas");
        resIDsToAtlas.put("common/common/nameplate_banner_tail", "ui/common.atlas");
        resIDsToAtlas.put("common/common/plus_sign", "ui/common.atlas");
        resIDsToAtlas.put("common/common/popup_bg", "ui/common.atlas");
        resIDsToAtlas.put("common/common/portal_lords_logo", "ui/common.atlas");
        resIDsToAtlas.put("common/common/progress_background", "ui/common.atlas");
        resIDsToAtlas.put("common/common/progress_border", "ui/common.atlas");
        resIDsToAtlas.put("common/common/progress_fill", "ui/common.atlas");
        resIDsToAtlas.put("common/common/progress_fill_hash", "ui/common.atlas");
        resIDsToAtlas.put("common/common/progress_fill_striped", "ui/common.atlas");
        resIDsToAtlas.put("common/common/progress_fill_striped_red", "ui/common.atlas");
        resIDsToAtlas.put("common/common/quest_frame", "ui/common.atlas");
        resIDsToAtlas.put("common/common/raid_ticket", "ui/common.atlas");
        resIDsToAtlas.put("common/common/raid_ticket_crusade", "ui/common.atlas");
        resIDsToAtlas.put("common/common/rectangle_gradient_test", "ui/common.atlas");
        resIDsToAtlas.put("common/common/red_jewel", "ui/common.atlas");
        resIDsToAtlas.put("common/common/red_pin", "ui/common.atlas");
        resIDsToAtlas.put("common/common/red_x_thin", "ui/common.atlas");
        resIDsToAtlas.put("common/common/resource_bg", "ui/common.atlas");
        resIDsToAtlas.put("common/common/resource_polish", "ui/common.atlas");
        resIDsToAtlas.put("common/common/resource_shine", "ui/common.atlas");
        resIDsToAtlas.put("common/common/shadow_bottom", "ui/common.atlas");
        resIDsToAtlas.put("common/common/shadow_left", "ui/common.atlas");
        resIDsToAtlas.put("common/common/shadow_right", "ui/common.atlas");
        resIDsToAtlas.put("common/common/shadow_top", "ui/common.atlas");
        resIDsToAtlas.put("common/common/slider_background", "ui/common.atlas");
        resIDsToAtlas.put("common/common/slider_knob", "ui/common.atlas");
        resIDsToAtlas.put("common/common/small_glow", "ui/common.atlas");
        resIDsToAtlas.put("common/common/small_gradient_bar", "ui/common.atlas");
        resIDsToAtlas.put("common/common/star", "ui/common.atlas");
        resIDsToAtlas.put("common/common/stat_attack", "ui/common.atlas");
        resIDsToAtlas.put("common/common/stat_damage", "ui/common.atlas");
        resIDsToAtlas.put("common/common/stat_energy", "ui/common.atlas");
        resIDsToAtlas.put("common/common/stat_energy_refresh", "ui/common.atlas");
        resIDsToAtlas.put("common/common/stat_health", "ui/common.atlas");
        resIDsToAtlas.put("common/common/tapjoy", "ui/common.atlas");
        resIDsToAtlas.put("common/common/timeline_bar", "ui/common.atlas");
        resIDsToAtlas.put("common/common/timeline_bar_bg", "ui/common.atlas");
        resIDsToAtlas.put("common/common/timeline_key", "ui/common.atlas");
        resIDsToAtlas.put("common/common/token_exotic", "ui/common.atlas");
        resIDsToAtlas.put("common/common/token_fortress", "ui/common.atlas");
        resIDsToAtlas.put("common/common/white_square", "ui/common.atlas");
    }

    /**
     * The method name is the group folder with its underscore dropped, so "connection_error"
     * becomes "connectionerror". The keys themselves keep the underscore.
     */
    private static final void initResIDsconnectionerror() {
        resIDsToAtlas.put("base/connection_error/connect1", "ui/base.atlas");
        resIDsToAtlas.put("base/connection_error/connect2", "ui/base.atlas");
        resIDsToAtlas.put("base/connection_error/connect3", "ui/base.atlas");
        resIDsToAtlas.put("base/connection_error/connect4", "ui/base.atlas");
    }

    /**
     * A group with a single entry still gets its own initializer, so there is exactly one method
     * per group folder.
     */
    private static final void initResIDscontest() {
        resIDsToAtlas.put("base/contest/weekly_quest_icon", "ui/base.atlas");
    }

    /**
     * Like the connection_error, contest and dungeon groups, these entries map to the shared
     * "ui/base.atlas". Several group initializers therefore fill in the keys of one atlas between
     * them.
     */
    private static final void initResIDscrafting() {
        resIDsToAtlas.put("base/crafting/crafting_arrow", "ui/base.atlas");
        resIDsToAtlas.put("base/crafting/crafting_path", "ui/base.atlas");
        resIDsToAtlas.put("base/crafting/crafting_path_patch", "ui/base.atlas");
    }

    /**
     * This is the only group that maps to "ui/ds_boot.atlas". As in the common group, the group
     * segment repeats the atlas name. The method name again drops the underscore of "ds_boot".
     */
    private static final void initResIDsdsboot() {
        resIDsToAtlas.put("ds_boot/ds_boot/logo", "ui/ds_boot.atlas");
        resIDsToAtlas.put("ds_boot/ds_boot/logo_prirevik", "ui/ds_boot.atlas");
    }

    /**
     * "Minimap_Torch_Icon" sorts ahead of the lowercase names for the same reason as the
     * capitalized names in the common group.
     */
    private static final void initResIDsdungeon() {
        resIDsToAtlas.put("base/dungeon/Minimap_Torch_Icon", "ui/base.atlas");
        resIDsToAtlas.put("base/dungeon/boss_dungeon_key", "ui/base.atlas");
        resIDsToAtlas.put("base/dungeon/dungeon_xp", "ui/base.atlas");
        resIDsToAtlas.put("base/dungeon/epic_dungeon_key", "ui/base.atlas");
        resIDsToAtlas.put("base/dungeon/forge_slot", "ui/base.atlas");
        resIDsToAtlas.put("base/dungeon/how_to_get", "ui/base.atlas");
    }
}
