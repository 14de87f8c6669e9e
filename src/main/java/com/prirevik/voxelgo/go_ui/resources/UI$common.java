/*
 * Maps names in the common/common group to asset path strings in two ways: public String constants
 * for code that knows the name when it is compiled, and get(String) for a name known only at run
 * time. get turns the name into a UI$common$fields constant through AdNetwork.tryValueOf, then
 * reads the path from a static EnumMap built by UI$common$1. A null from tryValueOf comes back as
 * the empty string. The constants are compile-time constants, so code that reads them has the
 * value inlined and does not trigger loading of this class or its map.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$common {
    /**
     * Because the class is final, no subclass can exist, so the protected modifier acts as package
     * access: only classes in this resources package can call get. The lookup takes two steps: the
     * name string becomes an enum constant, and that constant selects a map entry.
     */
    protected static String get(String attr) {
        // A null result passes the cast without error and goes to the empty-string branch below; a
        // non-null result of another type would fail here with a ClassCastException.
        UI$common$fields val = (UI$common$fields) AdNetwork.tryValueOf(UI$common$fields.class, attr, null);
        // The empty string covers only a null enum value. For a resolved constant, EnumMap.get
        // returns null when UI$common$1 put no entry for that key, so a caller can still receive
        // null from this method.
        return val != null ? map.get(val) : "";
    }
    /**
     * Static fields initialize in textual order when the class is first initialized, and that
     * finishes before the first call to get runs its body, so get never sees map as null even
     * though map is declared after it. Keying by the enum class lets EnumMap keep its entries in
     * an array indexed by ordinal.
     */
    private static final EnumMap<UI$common$fields, String> map = new UI$common$1(UI$common$fields.class);
    /**
     * Every constant below holds "common/common/" followed by its own field name with the same
     * case, e.g. GuildPerks_SkillPoint holds "common/common/GuildPerks_SkillPoint" and NO_EPIC
     * holds "common/common/NO_EPIC". Keeping that form for a new entry keeps field names and path
     * tails in step.
     */
    public static final String GuildPerks_SkillPoint = "common/common/GuildPerks_SkillPoint";
    public static final String NO_EPIC = "common/common/NO_EPIC";
    public static final String seldara = "common/common/seldara";
    public static final String arrow_back = "common/common/arrow_back";
    public static final String arrow_down_white = "common/common/arrow_down_white";
    public static final String arrow_right_white = "common/common/arrow_right_white";
    public static final String ascensionshard = "common/common/ascensionshard";
    public static final String aspect_trials = "common/common/aspect_trials";
    public static final String blue_jewel = "common/common/blue_jewel";
    public static final String bullet_point = "common/common/bullet_point";
    public static final String bullet_point_white = "common/common/bullet_point_white";
    public static final String button_divider_vert = "common/common/button_divider_vert";
    public static final String chat_cursor = "common/common/chat_cursor";
    public static final String chat_emojis = "common/common/chat_emojis";
    public static final String chest_cosmetic_closed = "common/common/chest_cosmetic_closed";
    /**
     * Chest paths pair a tier (diamond, gold, silver, wooden) with an _ajar or _open suffix. Only
     * the cosmetic chest has a _closed path, and it has no ajar or open form here.
     */
    public static final String chest_diamond_ajar = "common/common/chest_diamond_ajar";
    public static final String chest_diamond_open = "common/common/chest_diamond_open";
    public static final String chest_gold_ajar = "common/common/chest_gold_ajar";
    public static final String chest_gold_open = "common/common/chest_gold_open";
    public static final String chest_silver_ajar = "common/common/chest_silver_ajar";
    public static final String chest_silver_open = "common/common/chest_silver_open";
    public static final String chest_wooden_ajar = "common/common/chest_wooden_ajar";
    public static final String chest_wooden_open = "common/common/chest_wooden_open";
    public static final String clipboard = "common/common/clipboard";
    public static final String currency_hero_xp = "common/common/currency_hero_xp";
    /**
     * The numbered series run without gaps: diamonds1 to diamonds5 here, and icon_rank1 to
     * icon_rank4 further down. A name outside those ranges, such as diamonds6 or icon_rank5, has
     * no constant in this class.
     */
    public static final String diamonds1 = "common/common/diamonds1";
    public static final String diamonds2 = "common/common/diamonds2";
    public static final String diamonds3 = "common/common/diamonds3";
    public static final String diamonds4 = "common/common/diamonds4";
    public static final String diamonds5 = "common/common/diamonds5";
    /**
     * Divider paths cover both orientations, horiz and vert, each in a plain form and a _black
     * form. button_divider_vert is a separate path outside that pattern.
     */
    public static final String divider_horiz = "common/common/divider_horiz";
    public static final String divider_horiz_black = "common/common/divider_horiz_black";
    public static final String divider_vert = "common/common/divider_vert";
    public static final String divider_vert_black = "common/common/divider_vert_black";
    public static final String dot = "common/common/dot";
    public static final String dust_background = "common/common/dust_background";
    public static final String dust_fill = "common/common/dust_fill";
    public static final String events_stamina = "common/common/events_stamina";
    /**
     * The formation pair is not symmetric in name: the left one is formationBracketLeft and the
     * right one is formationGraphicRight. Swapping Left for Right in one name does not give the
     * other constant.
     */
    public static final String formationBracketLeft = "common/common/formationBracketLeft";
    public static final String formationGraphicRight = "common/common/formationGraphicRight";
    public static final String gift = "common/common/gift";
    public static final String gift_box = "common/common/gift_box";
    public static final String glow_reward = "common/common/glow_reward";
    public static final String green_jewel = "common/common/green_jewel";
    public static final String grey_pin = "common/common/grey_pin";
    public static final String guild_commander = "common/common/guild_commander";
    public static final String guild_leader = "common/common/guild_leader";
    public static final String guild_warchief = "common/common/guild_warchief";
    public static final String hero = "common/common/hero";
    public static final String hero_bg_glow = "common/common/hero_bg_glow";
    public static final String hero_position_back = "common/common/hero_position_back";
    public static final String hero_position_front = "common/common/hero_position_front";
    public static final String honor_magic_damage_trial = "common/common/honor_magic_damage_trial";
    public static final String honor_physical_damage_trial = "common/common/honor_physical_damage_trial";
    public static final String honor_trials = "common/common/honor_trials";
    public static final String icon_achievements = "common/common/icon_achievements";
    public static final String icon_arrow_right = "common/common/icon_arrow_right";
    public static final String icon_ascend_star = "common/common/icon_ascend_star";
    public static final String icon_auto_lock = "common/common/icon_auto_lock";
    public static final String icon_battery = "common/common/icon_battery";
    public static final String icon_battle_arena = "common/common/icon_battle_arena";
    public static final String icon_battle_hud_chest = "common/common/icon_battle_hud_chest";
    public static final String icon_buy_plus = "common/common/icon_buy_plus";
    public static final String icon_calendar = "common/common/icon_calendar";
    public static final String icon_chat = "common/common/icon_chat";
    public static final String icon_checkmark = "common/common/icon_checkmark";
    public static final String icon_checkmark_desaturate = "common/common/icon_checkmark_desaturate";
    public static final String icon_chests = "common/common/icon_chests";
    public static final String icon_compass = "common/common/icon_compass";
    public static final String icon_diamonds = "common/common/icon_diamonds";
    /**
     * Drop-multiplier paths exist for double, triple and quadruple drops, declared apart from one
     * another in this list; there is no single-drop constant.
     */
    public static final String icon_double_drop = "common/common/icon_double_drop";
    public static final String icon_events = "common/common/icon_events";
    /**
     * icon_exclamation and icon_exclimation_point are two distinct strings, and each must be
     * matched character for character. A respelled name would be a different string from both.
     */
    public static final String icon_exclamation = "common/common/icon_exclamation";
    public static final String icon_exclimation_point = "common/common/icon_exclimation_point";
    public static final String icon_expedition = "common/common/icon_expedition";
    /**
     * Speed icons come as icon_fast_forward, icon_fast_forward_disabled and
     * icon_super_fast_forward. Only the plain fast-forward has a disabled variant here.
     */
    public static final String icon_fast_forward = "common/common/icon_fast_forward";
    public static final String icon_fast_forward_disabled = "common/common/icon_fast_forward_disabled";
    public static final String icon_fight_log = "common/common/icon_fight_log";
    public static final String icon_friend_accept = "common/common/icon_friend_accept";
    public static final String icon_friend_action = "common/common/icon_friend_action";
    public static final String icon_friend_decline = "common/common/icon_friend_decline";
    public static final String icon_fyber = "common/common/icon_fyber";
    public static final String icon_gold = "common/common/icon_gold";
    public static final String icon_guildchat = "common/common/icon_guildchat";
    public static final String icon_guilds = "common/common/icon_guilds";
    public static final String icon_hero_shard = "common/common/icon_hero_shard";
    public static final String icon_heroes = "common/common/icon_heroes";
    public static final String icon_info = "common/common/icon_info";
    public static final String icon_items = "common/common/icon_items";
    public static final String icon_loading = "common/common/icon_loading";
    public static final String icon_lock = "common/common/icon_lock";
    public static final String icon_loot_dropped = "common/common/icon_loot_dropped";
    public static final String icon_merchant = "common/common/icon_merchant";
    public static final String icon_mercinary = "common/common/icon_mercinary";
    public static final String icon_minus = "common/common/icon_minus";
    public static final String icon_name_generator = "common/common/icon_name_generator";
    public static final String icon_pause = "common/common/icon_pause";
    public static final String icon_player_buffs = "common/common/icon_player_buffs";
    public static final String icon_priority_mail = "common/common/icon_priority_mail";
    public static final String icon_quadruple_drop = "common/common/icon_quadruple_drop";
    public static final String icon_quests = "common/common/icon_quests";
    public static final String icon_rank1 = "common/common/icon_rank1";
    public static final String icon_rank2 = "common/common/icon_rank2";
    public static final String icon_rank3 = "common/common/icon_rank3";
    public static final String icon_rank4 = "common/common/icon_rank4";
    public static final String icon_ranking = "common/common/icon_ranking";
    public static final String icon_red = "common/common/icon_red";
    public static final String icon_red_x = "common/common/icon_red_x";
    public static final String icon_refresh = "common/common/icon_refresh";
    public static final String icon_scouting = "common/common/icon_scouting";
    public static final String icon_settings = "common/common/icon_settings";
    public static final String icon_sign_in = "common/common/icon_sign_in";
    public static final String icon_skillpoint = "common/common/icon_skillpoint";
    public static final String icon_slash = "common/common/icon_slash";
    public static final String icon_sparring = "common/common/icon_sparring";
    public static final String icon_stamina = "common/common/icon_stamina";
    /**
     * icon_star and icon_star_empty form a filled and empty pair. They are separate from the bare
     * star path and from icon_ascend_star.
     */
    public static final String icon_star = "common/common/icon_star";
    public static final String icon_star_empty = "common/common/icon_star_empty";
    public static final String icon_super_fast_forward = "common/common/icon_super_fast_forward";
    public static final String icon_tapjoy = "common/common/icon_tapjoy";
    public static final String icon_team_level = "common/common/icon_team_level";
    public static final String icon_timer = "common/common/icon_timer";
    public static final String icon_triple_drop = "common/common/icon_triple_drop";
    public static final String icon_vip = "common/common/icon_vip";
    public static final String icon_vip_clamed = "common/common/icon_vip_clamed";
    public static final String icon_vip_level = "common/common/icon_vip_level";
    public static final String nameplate_banner = "common/common/nameplate_banner";
    public static final String nameplate_banner_tail = "common/common/nameplate_banner_tail";
    public static final String plus_sign = "common/common/plus_sign";
    public static final String popup_bg = "common/common/popup_bg";
    public static final String portal_lords_logo = "common/common/portal_lords_logo";
    /**
     * Progress paths split into a background, a border and four fill styles: plain, _hash,
     * _striped and _striped_red.
     */
    public static final String progress_background = "common/common/progress_background";
    public static final String progress_border = "common/common/progress_border";
    public static final String progress_fill = "common/common/progress_fill";
    public static final String progress_fill_hash = "common/common/progress_fill_hash";
    public static final String progress_fill_striped = "common/common/progress_fill_striped";
    public static final String progress_fill_striped_red = "common/common/progress_fill_striped_red";
    public static final String quest_frame = "common/common/quest_frame";
    public static final String raid_ticket = "common/common/raid_ticket";
    public static final String raid_ticket_crusade = "common/common/raid_ticket_crusade";
    public static final String rectangle_gradient_test = "common/common/rectangle_gradient_test";
    public static final String red_jewel = "common/common/red_jewel";
    public static final String red_pin = "common/common/red_pin";
    public static final String red_x_thin = "common/common/red_x_thin";
    public static final String resource_bg = "common/common/resource_bg";
    public static final String resource_polish = "common/common/resource_polish";
    public static final String resource_shine = "common/common/resource_shine";
    /**
     * There is one shadow path for each edge: bottom, left, right and top.
     */
    public static final String shadow_bottom = "common/common/shadow_bottom";
    public static final String shadow_left = "common/common/shadow_left";
    public static final String shadow_right = "common/common/shadow_right";
    public static final String shadow_top = "common/common/shadow_top";
    public static final String slider_background = "common/common/slider_background";
    public static final String slider_knob = "common/common/slider_knob";
    public static final String small_glow = "common/common/small_glow";
    public static final String small_gradient_bar = "common/common/small_gradient_bar";
    public static final String star = "common/common/star";
    /**
     * The stat_ paths cover attack, damage, energy, energy_refresh and health, with energy_refresh
     * as the only two-part stat name.
     */
    public static final String stat_attack = "common/common/stat_attack";
    public static final String stat_damage = "common/common/stat_damage";
    public static final String stat_energy = "common/common/stat_energy";
    public static final String stat_energy_refresh = "common/common/stat_energy_refresh";
    public static final String stat_health = "common/common/stat_health";
    public static final String tapjoy = "common/common/tapjoy";
    /**
     * The timeline group has three paths: the bar, its _bg background, and the key.
     */
    public static final String timeline_bar = "common/common/timeline_bar";
    public static final String timeline_bar_bg = "common/common/timeline_bar_bg";
    public static final String timeline_key = "common/common/timeline_key";
    public static final String token_exotic = "common/common/token_exotic";
    public static final String token_fortress = "common/common/token_fortress";
    public static final String white_square = "common/common/white_square";
}
