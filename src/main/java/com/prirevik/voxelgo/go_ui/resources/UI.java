package com.prirevik.voxelgo.go_ui.resources;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Static lookup from a UI resource ID to the path of the atlas that holds it. It is filled once,
 * when the class is first initialized, and the JVM's class-initialization lock makes the filled
 * map visible to every thread that uses the class afterward.
 */
public class UI {

	/**
	 * This is a compile-time constant, so Java copies its value into any class that reads it.
	 * Changing it only takes effect after those classes are recompiled too.
	 */
	public static final boolean HAS_INCREMENTAL_MAPPINGS = false;

	// Maps each UI resource ID to the atlas file that holds it.
	private static final ObjectMap<String, String> resIDsToAtlas = new ObjectMap<String, String>();

	static {
		// The map field must stay declared above this block, because static initializers run in
		// textual order. If it were moved below, these calls would find a null map and throw
		// NullPointerException during class loading. ObjectMap.put replaces the value of a key
		// that is already present, so if two groups register the same ID, the one called later
		// wins.
		initResIDsWar();
		// Each folder gets its own method. Putting every put call directly in the static block
		// could exceed the JVM limit of 64 KB of bytecode per method.
		initResIDsachievements();
		initResIDsaspect();
		initResIDsbanners();
		initResIDsbufficons();
		initResIDsbuttons();
		initResIDscampaign();
		initResIDschallenges();
		initResIDscombat();
		initResIDscommon();
		initResIDscommonskills();
		initResIDsconnectionerror();
		initResIDscontest();
		initResIDscrafting();
		initResIDscrypt();
		initResIDsdsboot();
		initResIDsdungeon();
		initResIDsemojis();
		initResIDsepic();
		initResIDsepicalchemist();
		initResIDsevents();
		initResIDsexpedition();
		initResIDsexternalcampaign();
		initResIDsexternalchallenges();
		initResIDsexternalchests();
		initResIDsexternalcollections();
		initResIDsexternalcontest();
		initResIDsexternalcrypt();
		initResIDsexternaldungeon();
		initResIDsexternalemojis();
		initResIDsexternalepic();
		initResIDsexternalepicalchemist();
		initResIDsexternalevents();
		initResIDsexternalexpedition();
		initResIDsexternalfaction();
		initResIDsexternalfightpit();
		initResIDsexternalguildshop();
		initResIDsexternalitems();
		initResIDsexternalmountain();
		initResIDsexternalnarrators();
		initResIDsexternalportrait();
		initResIDsexternalskills();
		initResIDsexternalstamps();
		initResIDsexternaltournament();
		initResIDsexternaluniticons();
		initResIDsexternalwar();
		initResIDsfightpit();
		initResIDsgearstate();
		initResIDsguildicons();
		initResIDsguildshop();
		initResIDsheroportrait();
		initResIDsheroskills();
		initResIDshowtoplay();
		initResIDsitems();
		initResIDskaijuactiveskills();
		initResIDsmail();
		initResIDsmainscreen();
		initResIDsmountain();
		initResIDsnarrators();
		initResIDsnewherochooser();
		initResIDspanels();
		initResIDspostgametips();
		initResIDsprestigeitemicons();
		initResIDsquests();
		initResIDsrace();
		initResIDsredprogression();
		initResIDsretheme();
		initResIDssignin();
		initResIDssocial();
		initResIDsstamps();
		initResIDstournament();
		initResIDstutorial();
		initResIDsunits();
	}

	/**
	 * Lookups compare the exact key string, case included. These keys use "War" with a capital
	 * letter, so a lowercase "base/war/..." ID finds nothing. Every entry in this group maps to
	 * "ui/base.atlas".
	 */
	private static final void initResIDsWar() {
		resIDsToAtlas.put("base/War/Guild_Level", "ui/base.atlas");
		resIDsToAtlas.put("base/War/Resource_AttackPoints", "ui/base.atlas");
		resIDsToAtlas.put("base/War/Resource_Influence", "ui/base.atlas");
		resIDsToAtlas.put("base/War/Resource_WarTokens", "ui/base.atlas");
		resIDsToAtlas.put("base/War/Tower_Icon", "ui/base.atlas");
		// "guildtower_target" is all lowercase, unlike the other keys in this group, and a lookup
		// must match that spelling exactly.
		resIDsToAtlas.put("base/War/guildtower_target", "ui/base.atlas");
	}

	private static final void initResIDsachievements() {
		resIDsToAtlas.put("base/achievements/achievement_campaign", "ui/base.atlas");
		resIDsToAtlas.put("base/achievements/achievement_dungeon", "ui/base.atlas");
		resIDsToAtlas.put("base/achievements/achievement_elite_campaign", "ui/base.atlas");
		resIDsToAtlas.put("base/achievements/icon_facebook_like", "ui/base.atlas");
		resIDsToAtlas.put("base/achievements/icon_hero_collection", "ui/base.atlas");
		resIDsToAtlas.put("base/achievements/icon_join_guild", "ui/base.atlas");
		resIDsToAtlas.put("base/achievements/icon_promote_hero", "ui/base.atlas");
		resIDsToAtlas.put("base/achievements/icon_team_level", "ui/base.atlas");
	}

	/**
	 * The key folder is "buff_icons", with an underscore, even though the method name drops it.
	 * Callers must use the key as written here, not the method name.
	 */
	private static final void initResIDsbufficons() {
		resIDsToAtlas.put("base/buff_icons/buff_avenger", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_bleed", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_bless", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_blind", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_channel", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_crit", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_cursed", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_dazed", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_defenseless", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_disable", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_execute", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_fatigued", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_haste", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_hot", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_immobilized", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_knockback", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_pacifist", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_piercing", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_possession", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_rage", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_silence", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_sleep", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_slow", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_splash", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/buff_stun", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/damage_mitigation_icon", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/debuff_magic_weak", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/debuff_magic_weak_2", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/debuff_physical_weak", "ui/base.atlas");
		resIDsToAtlas.put("base/buff_icons/invulnerable_status_icon", "ui/base.atlas");
	}

	/**
	 * Several buttons are registered as on/off pairs under separate IDs. Each state is its own
	 * key, so adding a state means adding another entry.
	 */
	private static final void initResIDsbuttons() {
		resIDsToAtlas.put("base/buttons/button_advance", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/button_advance_arrow_only", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/button_advance_battle", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/button_arrow_double", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/button_chat_back", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/button_circ_green_off", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/button_circ_green_on", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/button_circ_red_off", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/button_circ_red_on", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/button_plus", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/chat_tab_off", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/chat_tab_on", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/event_tab_off", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/event_tab_on", "ui/base.atlas");
		resIDsToAtlas.put("base/buttons/glow_vip", "ui/base.atlas");
	}

	/**
	 * This group has 32 entries. Dwarf, Elemental and Titan each get nodes 1 through 7, which
	 * makes 21. The other 11 are the border, banner, minor-node, mode-selector and scroll images.
	 */
	private static final void initResIDscampaign() {
		resIDsToAtlas.put("base/campaign/Dwarf_Node1", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Dwarf_Node2", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Dwarf_Node3", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Dwarf_Node4", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Dwarf_Node5", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Dwarf_Node6", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Dwarf_Node7", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Elemental_Node1", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Elemental_Node2", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Elemental_Node3", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Elemental_Node4", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Elemental_Node5", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Elemental_Node6", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Elemental_Node7", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Titan_Node1", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Titan_Node2", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Titan_Node3", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Titan_Node4", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Titan_Node5", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Titan_Node6", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/Titan_Node7", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/banner_adventure_log", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/campaign_border", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/node_minor_off", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/node_minor_off_complete", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/panel_mode_selector", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/panel_mode_selector_selected_left", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/panel_mode_selector_selected_right", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/scroll_left", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/scroll_left_on", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/scroll_right", "ui/base.atlas");
		resIDsToAtlas.put("base/campaign/scroll_right_on", "ui/base.atlas");
	}

	private static final void initResIDschallenges() {
		resIDsToAtlas.put("base/challenges/challenges_icon", "ui/base.atlas");
		resIDsToAtlas.put("base/challenges/icon_finesse", "ui/base.atlas");
		resIDsToAtlas.put("base/challenges/icon_focus", "ui/base.atlas");
		resIDsToAtlas.put("base/challenges/icon_fury", "ui/base.atlas");
	}

	/**
	 * The time control panel is split into left, middle and right pieces with state variants. Left
	 * has "_on", while middle and right have both "_on" and "_disabled". A lookup for any other
	 * combination finds no entry.
	 */
	private static final void initResIDscombat() {
		resIDsToAtlas.put("base/combat/attack_bar_bg", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/attack_bar_blue", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/attack_bar_green", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/attack_bar_red", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/crit_icon", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/divider_time_control", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/icon_threat", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/time_control_panel", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/time_control_panel_left", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/time_control_panel_left_on", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/time_control_panel_middle", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/time_control_panel_middle_disabled", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/time_control_panel_middle_on", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/time_control_panel_right", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/time_control_panel_right_disabled", "ui/base.atlas");
		resIDsToAtlas.put("base/combat/time_control_panel_right_on", "ui/base.atlas");
	}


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

    /*
 * UI resources: a static lookup table that maps resource IDs to the atlas files holding them.
 */

    /**
     * Every put in initResIDsexternalitems passes this same constant, so moving or renaming the
     * atlas means changing only this line. It also means every value written there is the same
     * String instance.
     */
    private static final String UI_EXTERNAL_ITEMS_ATLAS = "ui/external_items.atlas";


    /**
     * Writes 925 entries, all mapped to UI_EXTERNAL_ITEMS_ATLAS. Until this method runs, none of
     * these IDs can be found in the table. Running it again leaves the size unchanged, because
     * ObjectMap.put on an existing key replaces the value, and here the value is identical. The
     * table starts at its default capacity and grows several times while these entries go in. Put
     * order has no effect on lookups, since ObjectMap is hashed and unordered. The list is kept in
     * character-code order so an entry is easy to find and a new one has one obvious place:
     * uppercase letters come before '_', and '_' comes before lowercase. For example,
     * "TURTLE_SAMURAI_EPIC" precedes "TeamXP", and "Item_ZipLockPick" precedes
     * "Item__FlameFlower", which precedes "Item_luckyCoins". A key repeated in this list would not
     * fail or warn; the later put would silently overwrite the earlier one.
     */
    private static final void initResIDsexternalitems() {
        // Every key carries the prefix "external_items/external_items/", with the segment written
        // twice. That doubled prefix is part of the ID, and a lookup that leaves out either copy
        // gets null. Entries of one kind are not grouped together. The character ordering scatters
        // them, so "_EPIC" and "_Nugget" names sit among unrelated IDs.
        resIDsToAtlas.put("external_items/external_items/AIR_ELEMENTAL_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Adamantite_Nugget", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/BIG_AND_SILENT_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Bronze_Nugget", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Copper_Nugget", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Emerald_Nugget", UI_EXTERNAL_ITEMS_ATLAS);
        // The numbered variant sorts before the named one because '1' comes before 'M'.
        resIDsToAtlas.put("external_items/external_items/Enchant_Consumable_1", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Enchant_Consumable_Max", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/ExpeditionReset", UI_EXTERNAL_ITEMS_ATLAS);
        // Digits are compared character by character, not as numbers. "Hero_XP_100M" precedes
        // "Hero_XP_500M" because '1' is below '5', not because 100 is below 500.
        resIDsToAtlas.put("external_items/external_items/Hero_XP_100M", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Hero_XP_500M", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/ICEBERG_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        // Start of the capitalized "Item_" block. A lowercase "item_" block starts much further
        // down, and the two do not share keys. IDs that differ only in case or spelling style are
        // unrelated entries: "Item_FencingGizmo" and "item_fencing_gizmo" are two keys, and so are
        // "Item_GrateAxe" and "item_grate_axe".
        resIDsToAtlas.put("external_items/external_items/Item_AdjustableSpyglass", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AncientFrieze", UI_EXTERNAL_ITEMS_ATLAS);
        // A "_gold" ID is its own key, listed right after its base name because the base name is a
        // prefix of it. There is no fallback: a lookup for a "_gold" ID with no entry returns null
        // even when the base name is present. Adding a gold variant therefore needs its own put.
        resIDsToAtlas.put("external_items/external_items/Item_AncientFrieze_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AncientVinylRecord", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AncientVinylRecord_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AngelFoodCake", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Ankh", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AnotherBattleAxe", UI_EXTERNAL_ITEMS_ATLAS);
        // "Item_AnotherCatPaw", "Item_CatPaw" and "Item_TwoPaws" are three independent keys.
        // Removing one does not affect lookups of the others.
        resIDsToAtlas.put("external_items/external_items/Item_AnotherCatPaw", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AnotherCherry", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AnotherChurro", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AnotherPea", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AnotherPopsicle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Apron", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AshenBook", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_AwakePotion", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BagOfMolding", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Bagpipe", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Baklava", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Ballista", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BalloonSword", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BarrelArmGuards", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BathBomb", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BatteringRam", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BattleNeedle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BattleNeedle_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Battlefax", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BeachBunny", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BeanBag", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BearClaw", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BeardComb", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BeardOil", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BeardTie", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BeardTrimmer", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BeardsBiweekly", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BedRock", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Bellows", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Bifocals", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BigTurtle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BirdFountain", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BirdFountain_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BirdHouse", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BlessedEmblem", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BlindBug", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BlockChain", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BookmarkMace", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Borb", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BoredWalk", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Bossuary", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Bottle_Ship", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BottledScream", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Bow_Drill", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BoxCutter", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BrainWashed", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Bricks", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BrokenBust", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BrokenBust_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BubbleGun", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BubbleGun_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BubbleWrap", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BubbleWrap_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_BugSpray", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ButterflyNet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ButterflyNet_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CacklingCauldron", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CacklingCauldron_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CactusClub", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CactusHelmet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CakeSlice", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CandleHelmet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Candy", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CandySaurus", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CandySpear", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CandySwords", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Candy_Cane_Spear", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CatALog", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CatBurglar", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CatCall", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CatPaw", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CatTower", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CatToy", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CatToy_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CataPult", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CatsBell", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CatsPajamas", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Cattlesnake", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CavePearl", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CheeseHelmet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CherrySundae", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ChessPieceShakers", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Chili", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ChillyDog", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ChimeraCamera", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ChimeraCamera_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Churros", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CitrusFruits", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Clayless", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CleanSweep", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Cleaver", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Cleaver_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CloudKeychain", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ClubSandwich", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ClubSandwich_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CoconutGrenade", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ColdBrew", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ColdCall", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ColdHammer", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CollegeSweatshirt", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ColorChangingInk", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CompassRose", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ConfettiCanon_V1", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Consumable_EpicDungeonAnvil", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Consumable_EpicDungeonBellows", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Consumable_EpicDungeonTongs", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CornDog", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Coronetto", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CowKnife", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CowKnife_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CowSkull", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CowboyHelm", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CrabShield", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CrisscrossBow", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CrisscrossBow_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CrookHook", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CrowArrow", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CrowArrow_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Crucible", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CrustyKnife", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CrystalHeart", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Crystal_Pickaxe", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CthsphinxJar", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Cufflinks", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CuringCuirass", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Cursed_Lantern", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CuttingPocketwatch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_CybersaurusPlate", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DawnBlade", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DazzlingDoor", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DazzlingDoor_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Deceptacle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Defensive_Candelabra", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DeskPlant", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DevilsFoodCake", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DialSpear", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DialSpear_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DinnerPlateArmor", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Disgorget", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DogDays", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DogNapper", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Donut", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DoubleBattleAxe", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DoublePopsicle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DragonRing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DragonScale", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DragonScale_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DragonScarf", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DragonfighterBreastplate", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DragonfighterHelmet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DragonfighterSpear", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DragonlingSkull", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DraughtOfPeace", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Dried_Mimic_Husk", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DrinkingHorn", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DuckFootPistol", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DungeonHand", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DwarfSunglasses", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DwarvenCalendar", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DwarvenCrockpot", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DwarvenGolfClub", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_DwarvenTrike", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EagleFeather", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EarPlugs", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EatingCrow", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ElaborateSpear", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ElectricCrystalBall", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ElectricCrystalBall_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ElfWine", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ElfWine_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ElixirOfYouth", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ElixirOfYouth_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EmberCompass", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EscapeRope", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EverBurningTorch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EvilSillyStraw", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EvilSillyStraw_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EweWish", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ExactChange", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EyeballDrill", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_EyeballDrill_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FairyTrap", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FencingGizmo", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FireBaton", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FireDrill", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FireStone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FishFossil", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FishFossil_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FishHook", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FishSandwich", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FishStory", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FlintTinder", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FloralBrew", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FloralBrew_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FlyingFlower", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FlyingFlower_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FlyingPig", UI_EXTERNAL_ITEMS_ATLAS);
        // "Item_FlyingSword" and "Item_Flying_Sword" are distinct keys. A caller using either
        // spelling finds its entry only while that exact line stays. 'S' sorts before '_', which
        // puts the underscore form second.
        resIDsToAtlas.put("external_items/external_items/Item_FlyingSword", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Flying_Sword", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FoodPyramid", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FootBallPads", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ForkAndSpoon", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FoundersCrown", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FoundersCrown_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FriendshipNecklace", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FrogTornado", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FrozenBone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FrozenLeaf", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FrozenLeaf_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_FruitKabob", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GachaBall", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GardenShears", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GardenShears_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Gauze", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GhostOfABook", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GiganticTooth", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GiganticTooth_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GlamGlaive", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GlassOfDepthPerception", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GlassShield", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GlassofIcedTea", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GlassofIcedTea_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GlobeOfEmber", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GlowBow", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GlowingCube", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GnomeThrone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Goatee", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GoblinDoll", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GoldLeafBlower", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GoldenFork", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GoldenSpoon", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GoldenSpork", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GooVials", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GooblietteKey", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Goose_Hat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GrandfatherClock", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GrassBlades", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GrateAxe", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GreatBerries", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GreenThumb", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GreetingIce", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Greg", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GremlinLighter", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GremlinLighter_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_GrievingGreaves", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HailFlail", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HailFlail_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Hammer", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HammerHead", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HandfulOfSand", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HatchedDragonEgg", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HealingCrystal", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HeartShield", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HeelsOfQuesting", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HideGloves", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Hieroglyphics", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HobbitAutobiography", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HoleyGrail", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HornedOwl", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Horseboots", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HotChocolate", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HotChocolate_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HotPepper", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HotPepper_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Hourglass", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_HypnosisMedallion", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ISurvived", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_IceBoots", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_IcePick", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_IcePick_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_InsultJar", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_InvalidLoot", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_InvisibilityPotion", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_JacuzziGnome", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_JadedIdol", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_JadedIdol_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Jelly", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_JestersHat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_JestersHat_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_JeweledEyepatch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_JinnAndTonic", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_JuiceBox", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_KeyOfKnowledge", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Khopesh", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_KiteShield", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_KiteShield_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_KnifedBook", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_KnifedBook_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_KnittingNeedles", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_KnittingNeedles_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_KunaiTwo", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Lamp", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LavaLoafers", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LavaPotion", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LavaSprinkler", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LawnGnome", UI_EXTERNAL_ITEMS_ATLAS);
        // Each side of a Left/Right pair is a separate key. Left and Right entries sit far apart
        // in this listing, so a new pair needs two puts in two places.
        resIDsToAtlas.put("external_items/external_items/Item_LeftCufflink", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftFriendshipNecklace", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftGlove", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftGlove_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftHeel", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftHorn", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftIce", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftIce_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftKnittingNeedles", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftKnittingNeedles_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftPhoto", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftSandal", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftSandal_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftSlippers", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftSock", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LeftSock_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LevelCap", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Lighter", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Limelight", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LionAmulet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LiquidCourage", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LockedRing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LostLetter", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LostLetter_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LostSoles", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LoudspeakerSword", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_LoudspeakerSword_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MaceOfMirth", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MandolineSlicer", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ManyDice", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MapOfSidequests", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Maroomba", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MeatMallet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MeatMallet_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MeatballFlail", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MeatsHeadphones", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MeetPie", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MeltedSword", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MetalBib", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MimicHusk", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MiniTurtle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MissYouCard", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MissingPage", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MissingPuzzlePiece", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MissingPuzzlePiece_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MistakenHook", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MistakenHook_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MoleGloves", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MoneyStache", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MoodRing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MoonRing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MopHead", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MountainSnow", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MousePotato", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MummyHead", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MuralHelm", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MushroomLantern", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Mysterious_Egg", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MysticPinecone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_MysticPinecone_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_NestEgg", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Nobilitea", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Nobilitea_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_NobleScepter", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_NotAle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_NovelHandcuff", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_NovelHandcuff_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Octopotion", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OctopusVase", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OfficialSeal", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OfficialSeal_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OilPanting", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OminousKey", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OminousKey_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OneBattleAxe", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OneCherry", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OneChurro", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_OvenMitts", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PaddleBall", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PaddleBall_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PairOfGloves", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PairOfGloves_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PairOfSocks", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PairOfSocks_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PalmFrond", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PalmPendulum", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PaperAnimalCrown", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PaperChainmai_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PaperChainmail", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ParadisePotion", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ParasolSpear", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PartyClub", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PatchworkTapestry", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PatchworkTapestry_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Pea", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PebbleOfPrediction", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PenguinLunchbox", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PenguinSuit", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PetRock", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PetRock_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PetriDish", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PettableDog", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Philosopher_sStoat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PhotoOp", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PickleSickle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PieCutter", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PincushionShield", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PincushionShield_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PirateBoots", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PlagueRat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PlushPig", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PointedHelmet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PoisonBooze", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PoisonFrogSling", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PolarBearTotem", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PommelHorse", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PonyGlyph", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Popsicle", UI_EXTERNAL_ITEMS_ATLAS);
        // "Item_PorcelainFlail" and "Item_Porcelain_Flail" are both kept as separate keys, and
        // each lookup matches only its own spelling.
        resIDsToAtlas.put("external_items/external_items/Item_PorcelainFlail", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Porcelain_Flail", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PortCullis", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PortablePlanetarium", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PotatoPeeler", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PotionBandolier", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PotionHelmet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PotionOfPunching", UI_EXTERNAL_ITEMS_ATLAS);
        // 'O' sorts before 'o', so "Item_PotionOfPunching" comes ahead of "Item_Potionoffrezing".
        resIDsToAtlas.put("external_items/external_items/Item_Potionoffrezing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PowerRing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PreservedHammer", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PreservedHammer_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PrickLyreGuitar", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PunchingGlove", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_PunchingGlove_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Pyramid", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_QuillDart", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RainBow", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RainBow_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RainCloak", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RainCloak_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RainbowPhial", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RainbowStone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RainbowStone_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RatFlail", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ReaperCloak", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RedHerring", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RedHerring_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RedOrb", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Respectacles", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RevolverWand", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightCufflink", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightFriendshipNecklace", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightGlove", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightGlove_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightHeel", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightHorn", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightIce", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightIce_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightKnittingNeedles", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightKnittingNeedles_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightPhoto", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightSandal", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightSandal_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightSlippers", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightSock", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RightSock_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RollerBoots", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RollerBoots_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RootTonic", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_RoyalCookieCutter", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Saddle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SafeToken", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SafeToken_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SailingJavelin", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SailingJavelin_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Saleboat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Salt_Shaker_Hammer", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Sandwitch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SavePoint", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SawBladePizzaCutter", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ScaleArmor", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ScaleArmor_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Scapegoat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Scarecrow", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ScentedCandle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ScentedCandle_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ScissorScythe", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ScryingMirror", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Securikitty", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SecurityBlanket", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Seesaw", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Set_of_Dice", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Seven_Scones", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ShadyCat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SharkLauncher", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SharkTextbook", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Shell_of_Gam_Rah", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ShipsWheel", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SideQuestSouvenir", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SiegeTower", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SillyGoose", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SingedTapestry", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SinisterChocolate", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SinisterChocolate_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SkeletonChart", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SkeletonChart_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SkullAndBones", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SkullBrooch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SkullGrog", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Slippers", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SmallStool", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SmilePotion", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SmilePotion_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SnailShell", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SnailShell_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Snakesword", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Snakewhip", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SnowBoots_2", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SodaStraw", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SpikedBoots", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SpikedJello", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SpikedSaddle", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SpikedSaddle_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SprayPaintGun", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SpringBreak", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Spurs", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Squidthing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SquirrelLauncher", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StainedGlass", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StainedGlass_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StarryLevel", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StarryLevel_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StealthPotion", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SteelforgedMuffintin", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SticksAndStones", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StoneSlabs", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StoneSlabs_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StormCloudShoulderPads", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StormCloudShoulderPads_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StorytellerShield", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_StudentId", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Subtext", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SunRing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SunShield", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Sunblock", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SwordInStone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SwordInStone_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SwordOfTheRuler", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_SwordOfTheRuler_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TacticalOrigami", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TacticalOrigami_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TastyTorch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TeddyBearBackpack", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TeddyBearBackpack_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TelescopicAxe", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TelescopicAxe_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TentacleSushi", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Terrarium", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ThievesHat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ThrowingStarfish", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Throwing_Stars", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TigerRoll", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TimelyHammer", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TinyPineTree", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TokenAntlers", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ToothWeapon", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TornPhoto", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Towel", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Tower_Consumable", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TrainingWand", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TravelJournal", UI_EXTERNAL_ITEMS_ATLAS);
        // "Item_Traveler_s_Backpack" and "Item_Travelers_Backpack" are two keys, and each must
        // stay for lookups that use its spelling. The underscore form comes first because '_'
        // sorts before 's'.
        resIDsToAtlas.put("external_items/external_items/Item_Traveler_s_Backpack", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Travelers_Backpack", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TreeAmulet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TreeAmulet_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TreeClock", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Treetop", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Trial_Consumable", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TrojanGoat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TrojanGoat_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Tusk_Knife", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TwoHorns", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TwoPaws", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TwoSandals", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TwoSandals_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_TwoTurtles", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Ufo", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Ulu_Knife", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_UnacceptableLobster", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_UniHelmet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_UnicornHelmet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_UnicornOnesie", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_UnicornPoolRing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_UnifiedRing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_UtensilThrowingStar", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_VacationArmor", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_VampireBat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_VampireBat_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_VampireCrystal", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Visor", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_VolcanicGlass", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Walrus_Armor", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WarmCloak", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Water_Pouch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Waterskis", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WavingWand", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WavingWand_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Weight_Of_The_World", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WhirlyGig", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WhirlyGig_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Wind_Up_Fan", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WingedZipper", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WingedZipper_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WinterCrown", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WiredPliers", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WizardsComb", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WizardsComb_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Wooden_Animal_Stake", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_WorldPeas", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_Yurt", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_ZipLockPick", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item__FlameFlower", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Item_luckyCoins", UI_EXTERNAL_ITEMS_ATLAS);
        // The all-capital names resume here after the "Item_" block, because 'I' sorts before 'L'.
        resIDsToAtlas.put("external_items/external_items/LION_KNIGHT_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Mithril_Nugget", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/NOOBHERO_SKILL1", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/ORB_DWARF_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/PANTHER_STALKER_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/PRINCESS_BUTTERCUP_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/PROFESSOR_MCGONAGALL_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/REBEL_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        // Digit order happens to match numeric order in these three entries only because each
        // count is a single digit.
        resIDsToAtlas.put("external_items/external_items/RechargePotion_2xStamina", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/RechargePotion_3xStamina", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/RechargePotion_4xStamina", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/SCARRED_BRAWLER_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/SERPENT_KING_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/SIREN_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/SKILL_HEAVY", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/SKILL_RAGE", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/SORCERESS_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/SPARK_PHEONIX_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/SPLASH_PHOENIX_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/STORM_WIZARD_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/SURGE_PHOENIX_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        // A "Sepia_" ID is independent of the item it resembles. "Sepia_Snakewhip" and
        // "Item_Snakewhip" are separate keys, and an entry for one gives no result for the other.
        resIDsToAtlas.put("external_items/external_items/Sapphire_Nugget", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Ancient_Meme", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Beehive", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Berserkers_Frenzy", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_BoopStick", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_CactusHelmet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Carabiner", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_ElaborateSpear", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_ExactChange", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Goose_Hat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Horseboots", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Khopesh_Mechanism", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_PirateBoots", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Snakewhip", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Spurs", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_ThievesHat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Throwing_Stars", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/Sepia_Wooden_Animal_Stake", UI_EXTERNAL_ITEMS_ATLAS);
        // "Silver_Nugget" and "embershard_silver" are unrelated keys. Nothing in the table links
        // one to the other.
        resIDsToAtlas.put("external_items/external_items/Silver_Nugget", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/TURTLE_SAMURAI_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/TeamXP", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/TowerReset", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/TrialReset", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/VIPER_PRINCE_EPIC", UI_EXTERNAL_ITEMS_ATLAS);
        // Start of the lowercase-initial IDs. They all sort after every uppercase-initial ID, so
        // they form the tail of the list.
        resIDsToAtlas.put("external_items/external_items/chest_ascension_shards_Icon", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/chest_essence_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/chest_gold_closed", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/chest_silver_closed", UI_EXTERNAL_ITEMS_ATLAS);
        // A "_x10" suffix makes a separate key. Looking up the base ID never returns the "_x10"
        // entry, and the reverse also fails.
        resIDsToAtlas.put("external_items/external_items/consumable_chest_essence_gold_x10", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/consumable_chest_essence_red", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/consumable_chest_essence_red_x10", UI_EXTERNAL_ITEMS_ATLAS);
        // The doubled underscore before the role name is part of the key and must be matched
        // exactly.
        resIDsToAtlas.put("external_items/external_items/consumable_gear_gold_chest__damage_damage", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/consumable_gear_gold_chest__support_support", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/consumable_gear_gold_chest__tank_tank", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/consumable_skillpoint_x10", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/embershard_admantite", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/embershard_bronze", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/embershard_emerald", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/embershard_fragment", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/embershard_mithril", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/embershard_sapphire", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/embershard_silver", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/hero_magnet_consumable", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_alchemy_cost_reset", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_chest_gacha_ball_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_cosmetic_gold_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_cosmetic_gold_chest_guarantee", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_cosmetic_hollow_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_cosmetic_silver_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_damage_hero_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_damage_hero_chest_x10", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_dragon_heir_copper_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_dragon_heir_gold_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_dragon_heir_silver_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gacha_chatstamp_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gacha_color_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gacha_portrait_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gear_copper_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gear_gold_chest", UI_EXTERNAL_ITEMS_ATLAS);
        // This ID has a doubled underscore, while its neighbours "..._damage" and "..._tank" use
        // one. Each is matched exactly as written. The extra '_' sorts this entry ahead of
        // "..._blue", because '_' comes before 'b'.
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gear_gold_chest__support", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gear_gold_chest_blue", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gear_gold_chest_damage", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gear_gold_chest_green", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gear_gold_chest_red", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gear_gold_chest_tank", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gear_silver_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_gold_gacha_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_scion_copper_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_scion_gold_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_scion_silver_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_stamina_cost_reset", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_support_hero_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_support_hero_chest_x10", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_ten_blue_faction_chests", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_ten_green_faction_chests", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_ten_red_faction_chests", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_thank_hero_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/icon_consumable_thank_hero_chest_x10", UI_EXTERNAL_ITEMS_ATLAS);
        // Lowercase "item_" IDs whose next letter is uppercase come first in this block, because
        // uppercase sorts before lowercase.
        resIDsToAtlas.put("external_items/external_items/item_KeychainFryingPan", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_KeychainFryingPan_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_Meteoright", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_PineappleCake", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_SurfShield", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_adventurers_morsel", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_altheyas_blessing", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_altheyas_elixir", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_altheyas_tear", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_ambiguous_citrus", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_arcane_codex", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_artisans_touch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_banes_breath", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_battle_charm", UI_EXTERNAL_ITEMS_ATLAS);
        // "item_bedroll" and "item_bedroll_" differ only by the trailing underscore and are
        // separate keys. The shorter one sorts first because it is a prefix of the longer.
        resIDsToAtlas.put("external_items/external_items/item_bedroll", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_bedroll_", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_beehive", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_belt_and_pouches", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_berserkers_frenzy", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_bolt_of_knives", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_bone_claws", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_boopstick", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_boot_knife", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_bottleship", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_brass_bracers", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_brass_crown", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_brass_handguard", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_bronze_arm_band", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_bronze_circlet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_canopic_jar", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_carabiner", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_ceremonial_headdress", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_champion_s_girdle", UI_EXTERNAL_ITEMS_ATLAS);
        // The "item_chest_boss_" keys are independent of the "item_consumable_boss_chest_" keys
        // further down, even where the names describe the same boss.
        resIDsToAtlas.put("external_items/external_items/item_chest_boss_dragon_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_chest_boss_dragon_silver", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_chest_boss_scion_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_chest_boss_scion_silver", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_chest_boss_wraith_gold", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_chest_boss_wraith_silver", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_chieftains_cowl", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_clawed_gauntlet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_cloth_wrap", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_conquerors_coil", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_conquerors_wrath", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_blue_faction_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_bonus_hero_xp", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_bonus_stamina", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_boots_of_speed", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_boss_chest_dragonheir", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_boss_chest_gravewraith", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_boss_chest_poisonmage", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_cosmetic_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_double_gold_drops", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_dungeon_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_elite_campaign_reset", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_enchanted_torch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_epic_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_events_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_gold_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_gold_portal", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_green_faction_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_guild_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_lockpicks", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_loot_pinata", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_merchant_shop_refresh", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_red_faction_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_silver_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_silver_portal", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_ten_events_chests", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_ten_gold_chests", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_consumable_ten_silver_chests", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_crude_ruinstick", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_crystal_pendant", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_dartgun", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_deadly_toxin", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_deaths_call", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_deep_hammer", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_depleted_shard", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_deserters_demise", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_disorientation_dust", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_dragon_king", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_dragonhide_boots", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_dragons_tooth", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_dread_bow", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_dwarven_beard_flute", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_dwarven_blade", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_elementalist_cane", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_elven_scale_chestplate", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_endless_hourglass", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_etched_shortblade", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_eye_of_the_keen", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_fallen_star", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_fencing_gizmo", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_focus_pendant", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_fur_lined_cloak", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_gladiator", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_grand_monarch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_grate_axe", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_great_ape", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_grim_mace", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_grimbolds_tonic", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_guarantee_cosmetic_chest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_guardian_stone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_harvest_fruit", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_heavy_steel_gauntlets", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_heroes_edges", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_high_impact_slingshot", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_incense_malefic_fog", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_kathos_root", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_kings_coat", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_kunai", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_lavamysouvenir", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_leather_bandolier", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_leather_bound_tome", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_leather_cuirass", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_leather_headband", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_leather_scale_vest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_light_fighters_jacket", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_lunestra_mirror", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_lunestras_brilliance", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_lunestras_oculus", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_maliks_signet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_maliks_wardrums", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_manablade", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_manticorpse", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_mark_of_malik", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_mercy_dagger", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_nazar_talisman", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_nazars_raiment", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_night_frond", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_orb_of_elements", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_padded_vest", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_pheasant_guise", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_piercing_talon", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_ravenclaw_fetish", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_relic_of_the_wise_king", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_ring_of_insight", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_rod_of_cunning", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_rod_of_everlast", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_sand_witch", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_satchel_of_surprises", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_scorched_chainmail", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_scorched_idol", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_scribes_journal", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_searing_band", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_seed_of_life", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_serpents_kiss", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_serrated_blades", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_serrated_dagger", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_shadow_jewel", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_silver_armband", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_simitars", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_simple_trinket", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_sinners_remorse", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_skillpoint", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_slayers_whisper", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_slingshot", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_smalldrons", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_smelling_salts", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_spiked_pommel", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_stamina_consumable", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_studded_gauntlets", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_summoners_shawl", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_sunderstar_shield", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_tailored_harness", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_thieves_blade", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_titanic_might", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_totem_of_rae", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_totem_of_warding", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_travelers_ragstone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_turtle_shell", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_vanquisher_amulet", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_vip_consumable", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_warding_stone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_warlords_spaulders", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_wayfarers_cloak", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_whetstone", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_will_of_the_dying", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_wisdoms_teaching", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_wooden_warhorn", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_wyvernskin_legguards", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/item_wyvernskin_shroud", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/lucky_charm_consumable", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/random_epic", UI_EXTERNAL_ITEMS_ATLAS);
        // Listed in character order, not by duration. "1min", "30min", "5min" and "instant" follow
        // from '1' < '3' < '5' < 'i', which is why "scout_speedup_30min" comes before
        // "scout_speedup_5min".
        resIDsToAtlas.put("external_items/external_items/scout_speedup_1min", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/scout_speedup_30min", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/scout_speedup_5min", UI_EXTERNAL_ITEMS_ATLAS);
        resIDsToAtlas.put("external_items/external_items/scout_speedup_instant", UI_EXTERNAL_ITEMS_ATLAS);
    }

    /*
 * Lookup table from resource IDs to the atlas files that hold them, with the methods that fill it for the
 * external stamps and external tournament groups.
 */
 
    
    /**
     * Adds 933 entries, one per put, and all of them map to the same atlas path. Every value is
     * the same string literal, which the JVM interns, so all 933 entries share one String instance
     * and the memory cost lies in the keys and map slots. The method does not clear the map first.
     * Because put replaces the value of an existing key, running it twice leaves the same contents
     * and the same size. Its keys all begin with "external_stamps/" and the tournament keys begin
     * with "external_tournament/", so the two methods never overwrite each other and can run in
     * either order.
     */
    private static final void initResIDsexternalstamps() {
    		// Each key is the atlas folder name written twice, joined by a slash and followed by
    		// the region name. Each value is "ui/" plus the folder name plus ".atlas". For
    		// example, region AAA_SparkleSprite gives the 49-character key
    		// "external_stamps/external_stamps/AAA_SparkleSprite" (32 characters of prefix plus 17
    		// of name) and the value "ui/external_stamps.atlas". The lines are sorted by character
    		// code: uppercase letters come before "_" (0x5F), which comes before lowercase
    		// letters. ObjectMap keeps no insertion order, so this ordering only helps readers,
    		// and a new entry should be placed by the same rule. Keys match only by exact,
    		// case-sensitive string equality.
    		resIDsToAtlas.put("external_stamps/external_stamps/AAA_SparkleSprite","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/AirSorceress_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/AirSorceress_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/AirSorceress_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Alien_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Alien_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Alien_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Ancient_Siren_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Ancient_Siren_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Ancient_Siren_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Antihero_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Antihero_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Antihero_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Baa_Zooka_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Baa_Zooka_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Baa_Zooka_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Barista_Mage_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Barista_Mage_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Barista_Mage_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Blue_Mage_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Blue_Mage_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Blue_Mage_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Bone_Baron_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Bone_Baron_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Bone_Baron_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Bouncing_Basher_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Bouncing_Basher_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Bouncing_Basher_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Brass_Monk_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Brass_Monk_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Brass_Monk_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Brogue_Rowman_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Brogue_Rowman_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Brogue_Rowman_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Bumble_Bee_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Bumble_Bee_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Bumble_Bee_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Catapult_Dwarf_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Catapult_Dwarf_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Catapult_Dwarf_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Chosen_One_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Chosen_One_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Chosen_One_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Crimson_Cultist_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Crimson_Cultist_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Crimson_Cultist_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Crystal_Cleric_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Crystal_Cleric_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Crystal_Cleric_gold_chatstamp","ui/external_stamps.atlas");
		// Cupid_wink has one entry and no evil or gold form, unlike the hero entries around it.
		resIDsToAtlas.put("external_stamps/external_stamps/Cupid_wink","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/CyberPunkNinja_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/CyberPunkNinja_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/CyberPunkNinja_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/DarkSorceress_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/DarkSorceress_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/DarkSorceress_gold_chatstamp","ui/external_stamps.atlas");
		// Dark_Guard names its plain and evil regions "_Default_Chat_Stamp" and
		// "_Evil_Chat_Stamp", but its gold region "_gold_chatstamp". Elder_Mohawk, Happypotamus,
		// Hex_Witch, Highwayman, Light_Warden, Owl_Bear and Shiny_Spiny use the same mix. A key
		// built from the "_chatstamp" pattern does not find these entries, so each hero's keys
		// must be taken exactly as written.
		resIDsToAtlas.put("external_stamps/external_stamps/Dark_Guard_Default_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dark_Guard_Evil_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dark_Guard_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/DemonLord_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/DemonLord_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/DemonLord_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dragon_Lady_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dragon_Lady_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dragon_Lady_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dragonkin_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dragonkin_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dragonkin_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dragoon_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dragoon_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dragoon_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Drama_Llama_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Drama_Llama_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Drama_Llama_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dumbledore_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dumbledore_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dumbledore_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dwarf_Mage_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dwarf_Mage_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Dwarf_Mage_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/EarthSorceress_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/EarthSorceress_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/EarthSorceress_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Eggsecutioner_chatstamp","ui/external_stamps.atlas");
		// Here the variant word follows "chatstamp" instead of preceding it, as it also does for
		// HollowKing. These methods add no "Eggsecutioner_evil_chatstamp" key.
		resIDsToAtlas.put("external_stamps/external_stamps/Eggsecutioner_chatstamp_evil","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Eggsecutioner_chatstamp_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Elder_Mohawk_Default_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Elder_Mohawk_Evil_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Elder_Mohawk_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Elven_Bard_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Elven_Bard_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Elven_Bard_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Engineer_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Engineer_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Engineer_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Exiled_Empress_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Exiled_Empress_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Exiled_Empress_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Father_Forest_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Father_Forest_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Father_Forest_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Fire_Mage_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Fire_Mage_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Fire_Mage_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Flint_Lock_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Flint_Lock_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Flint_Lock_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Forgotten_Champion_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Forgotten_Champion_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Forgotten_Champion_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Frost_Biter_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Frost_Biter_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Frost_Biter_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Furmiliar_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Furmiliar_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Furmiliar_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Gander_Ramsay_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Gander_Ramsay_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Gander_Ramsay_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Gate_Keeper_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Gate_Keeper_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Gate_Keeper_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Girl_Back_Home_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Girl_Back_Home_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Girl_Back_Home_gold_chatstamp","ui/external_stamps.atlas");
		// This gold key sorts ahead of the two Granny_Gardener keys because, at the point where
		// the names part, "_" (0x5F) is less than "r" (0x72). The map holds it only under this
		// exact spelling.
		resIDsToAtlas.put("external_stamps/external_stamps/Granny_Gardene_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Granny_Gardener_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Granny_Gardener_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Green_Bandit_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Green_Bandit_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Green_Bandit_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Grimelda_Reaper_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Grimelda_Reaper_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Grimelda_Reaper_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Grug_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Grug_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Grug_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Happypotamus_Default_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Happypotamus_Evil_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Happypotamus_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hardened_Merc_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hardened_Merc_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hardened_Merc_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hare_Raiser_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hare_Raiser_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hare_Raiser_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hex_Witch_Default_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hex_Witch_Evil_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hex_Witch_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Highwayman_Default_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Highwayman_Evil_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Highwayman_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/HollowKing_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/HollowKing_chatstamp_evil","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/HollowKing_chatstamp_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hulk_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hulk_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Hulk_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Ice_Berg_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Ice_Berg_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Ice_Berg_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Janitor_Knight_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Janitor_Knight_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Janitor_Knight_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Jelly_Cube_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Jelly_Cube_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Jelly_Cube_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Jinn_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Jinn_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Jinn_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Katniss_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Katniss_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Katniss_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Lady_Knight_Fighter_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Lady_Knight_Fighter_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Lady_Knight_Fighter_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/LeafBaby_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/LeafBaby_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/LeafBaby_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/LightSorceress_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/LightSorceress_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/LightSorceress_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Light_Warden_Default_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Light_Warden_Evil_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Light_Warden_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Lightning_Mage_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Lightning_Mage_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Lightning_Mage_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Lion_Knight_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Lion_Knight_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Lion_Knight_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Macabre_Medic_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Macabre_Medic_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Macabre_Medic_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Magic_Knight_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Magic_Knight_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Magic_Knight_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Magic_Shrek_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Magic_Shrek_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Magic_Shrek_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/MagpieMage_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/MagpieMage_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/MagpieMage_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Marrow_King_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Marrow_King_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Marrow_King_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Marvelous_Magnus_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Marvelous_Magnus_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Marvelous_Magnus_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Mass_Destruction_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Mass_Destruction_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Mass_Destruction_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Minotaur_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Minotaur_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Minotaur_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Mother_Nature_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Mother_Nature_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Mother_Nature_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Narwhal_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Narwhal_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Narwhal_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Necromancer_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Necromancer_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Necromancer_gold_chatstamp","ui/external_stamps.atlas");
		// The four numbered NoobHero stamps are separate from the three Noob_Hero keys below. The
		// underscore between "Noob" and "Hero" makes them different strings. "NoobHero_" sorts
		// first because "H" (0x48) is less than "_" (0x5F).
		resIDsToAtlas.put("external_stamps/external_stamps/NoobHero_ChatStamp01","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/NoobHero_ChatStamp02","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/NoobHero_ChatStamp03","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/NoobHero_ChatStamp04","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Noob_Hero_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Noob_Hero_evil_chatstamp","ui/external_stamps.atlas");
		// The gold key for Noob_Hero ends in "_copy". These methods add no
		// "Noob_Hero_gold_chatstamp", so a lookup by that string returns null.
		resIDsToAtlas.put("external_stamps/external_stamps/Noob_Hero_gold_chatstamp_copy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Old_Alchemist_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Old_Alchemist_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Old_Alchemist_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Owl_Bear_Default_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Owl_Bear_Evil_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Owl_Bear_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Panther_Stalker_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Panther_Stalker_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Panther_Stalker_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Pesky_Pixie_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Pesky_Pixie_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Pesky_Pixie_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Pirate_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Pirate_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Pirate_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/PlungerBoi_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/PlungerBoi_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/PlungerBoi_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Poison_Mage_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Poison_Mage_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Poison_Mage_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Price_Fighter_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Price_Fighter_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Price_Fighter_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Princess_Buttercup_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Princess_Buttercup_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Princess_Buttercup_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Professor_McGonagall_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Professor_McGonagall_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Professor_McGonagall_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Pumbaa_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Pumbaa_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Pumbaa_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Queen_Bruja_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Queen_Bruja_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Queen_Bruja_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Rebel_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Rebel_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Rebel_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Robot_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Robot_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Robot_gold_chatstamp","ui/external_stamps.atlas");
		// The evil key has an uppercase L, so it sorts ahead of Sassy_Slasher_chatstamp ("L" is
		// 0x4C, "l" is 0x6C). Matching is case-sensitive, so "Sassy_Slasher_evil_chatstamp" has no
		// entry here and a lookup by it returns null.
		resIDsToAtlas.put("external_stamps/external_stamps/Sassy_SLasher_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sassy_Slasher_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sassy_Slasher_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Scarred_Brawler_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Scarred_Brawler_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Scarred_Brawler_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Scorpion_Prince_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Scorpion_Prince_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Scorpion_Prince_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Serpent_King_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Serpent_King_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Serpent_King_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shark_Tank_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shark_Tank_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shark_Tank_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shield_Breaker_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shield_Breaker_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shield_Breaker_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shining_Guardian_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shining_Guardian_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shining_Guardian_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shiny_Spiny_Default_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shiny_Spiny_Evil_Chat_Stamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Shiny_Spiny_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Short_Stack_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Short_Stack_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Short_Stack_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Silver_Saber_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Silver_Saber_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Silver_Saber_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sizzle_Phoenix_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sizzle_Phoenix_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sizzle_Phoenix_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Snail_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Snail_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Snail_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Soul_Collector_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Soul_Collector_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Soul_Collector_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Soul_Phoenix_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Soul_Phoenix_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Soul_Phoenix_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Spark_Phoenix_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Spark_Phoenix_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Spark_Phoenix_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sparky_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sparky_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sparky_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Splash_Phoenix_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Splash_Phoenix_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Splash_Phoenix_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sprout_Phoenix_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sprout_Phoenix_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sprout_Phoenix_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Squid_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Squid_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Squid_gold_chatstamp","ui/external_stamps.atlas");
		// Stamp_EighthNote starts with an uppercase S, so it sorts among the hero names and not in
		// the lowercase stamp_ block. A lookup with "stamp_EighthNote" does not find it. Its gold
		// key adds "Gold" with no separator.
		resIDsToAtlas.put("external_stamps/external_stamps/Stamp_EighthNote","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Stamp_EighthNoteGold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Steam_Roller_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Steam_Roller_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Steam_Roller_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Stoik_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Stoik_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Stoik_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sumo_Sloth_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sumo_Sloth_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Sumo_Sloth_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Swashbuckler_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Swashbuckler_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Swashbuckler_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tabbigail_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tabbigail_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tabbigail_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tempest_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tempest_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tempest_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/The_Beast_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/The_Beast_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/The_Beast_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/The_Grizz_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/The_Grizz_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/The_Grizz_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tiger_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tiger_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tiger_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tubby_Traveller_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tubby_Traveller_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Tubby_Traveller_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Twin_Tracker_Melee_chatstamp","ui/external_stamps.atlas");
		// The melee plain and gold keys use "Twin_Tracker_", while the melee evil key and all
		// three ranged keys use "Twin_Trackers_". The first form sorts first because "_" (0x5F) is
		// less than "s" (0x73). Each of the six keys must be looked up exactly as written.
		resIDsToAtlas.put("external_stamps/external_stamps/Twin_Tracker_Melee_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Twin_Trackers_Melee_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Twin_Trackers_Ranged_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Twin_Trackers_Ranged_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Twin_Trackers_Ranged_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Unicorn_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Unicorn_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Unicorn_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Valkyrie_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Valkyrie_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Valkyrie_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Veteran_Captain_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Veteran_Captain_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Veteran_Captain_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Viking_Shieldmaiden_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Viking_Shieldmaiden_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Viking_Shieldmaiden_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wandering_Sword_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wandering_Sword_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wandering_Sword_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Warp_Mage_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Warp_Mage_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Warp_Mage_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Water_Elemental_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Water_Elemental_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Water_Elemental_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Water_Mage_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Water_Mage_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Water_Mage_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Water_Sorceress_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Water_Sorceress_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Water_Sorceress_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wile_E_Coyote_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wile_E_Coyote_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wile_E_Coyote_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wisp_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wisp_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wisp_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Worgen_Beast_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Worgen_Beast_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Worgen_Beast_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wraith_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wraith_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Wraith_gold_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Yoda_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Yoda_evil_chatstamp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/Yoda_gold_chatstamp","ui/external_stamps.atlas");
		// From here on, region names start with lowercase letters. Several are gold variants
		// stored without the "stamp_" prefix that their plain form carries: clawmarksgold sits
		// beside stamp_clawmarks, owl_gold beside stamp_owl, and succulent_gold beside
		// stamp_succulent. pancakes_gold and stamp_pancakes_gold are both present as two separate
		// keys.
		resIDsToAtlas.put("external_stamps/external_stamps/aspect_furygold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/cactus_cowboy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/cactus_flower","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/cactus_glasses","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/chocolate_pink","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/clawmarksgold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/cupid_flying","ui/external_stamps.atlas");
		// faun_enchantress and its variants contain no "chatstamp" word and add "_evil" and
		// "_gold" directly.
		resIDsToAtlas.put("external_stamps/external_stamps/faun_enchantress","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/faun_enchantress_evil","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/faun_enchantress_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/fish_butterfly","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/fish_school","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/golden_easter_egg","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/heartarrow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/owl_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/pancakes_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/party_baboon","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/party_dino","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/party_giraffe","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/party_penguin","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/party_zebra","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/rose","ui/external_stamps.atlas");
		// The stamp_ block begins with names whose next character is uppercase, because uppercase
		// letters sort before lowercase ones. Gold variants in this block are spelled several
		// ways: "_gold", "gold", "Gold", "golden", or "gold" placed right after "stamp_". No
		// single suffix rule maps a plain stamp to its gold key, and many plain stamps have no
		// gold entry.
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_Boo","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_DZI","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_GoldenEggFancy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_RoseFancy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_acorn","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_acorngold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_alder_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_amethyst","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_anchor","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_anchor_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_android","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ape","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ape_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_apple","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_apple_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_aquilegia","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_aries","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ash_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_aspen_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_babychick","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bacon","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_balloon_confetti","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_balloon_confetti_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_banana","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_banana_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_banhammer","ui/external_stamps.atlas");
		// The trailing underscore makes this key distinct from stamp_banhammer above. Both are
		// stored, and each is found only by its own exact string. stamp_buffrage_ and
		// stamp_buffstun_ end the same way and have no form without the underscore.
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_banhammer_","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_banhammer_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_baseball","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_baseball_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bat","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bat_cookie","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bat_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bear","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bear_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bee","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_beehive","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_beelte","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_birch_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_black_cat","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_black_cat_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_blueflag","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_blueheart","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_boat_towel","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bomb","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_brokensword","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_btw","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_btw_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffavenger","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffavenger_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffbleed","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffblind","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffcharm","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffcrit","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffcursed","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffcursed_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffhaste","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffhot","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffhot_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffknockback","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffposession","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffrage_","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffsilence","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffsleep","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffsleep_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffslow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffslow_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffsplash","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_buffstun_","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bull","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bull_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bunny","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_bunny_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_burrito","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_burrito_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_butterfly","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_butterfly_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cake","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cake_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cancer","ui/external_stamps.atlas");
		// This gold key reads "candcorn", not "candycorn". It sorts before stamp_candy because "c"
		// (0x63) is less than "y" (0x79). stamp_candycorn has no "_gold" key here.
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_candcorngold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_candy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_candycorn","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_castle_flag","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_castle_gate","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_castle_tower","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_castle_turret","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_castle_wall","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_body","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_body_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_head","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_head_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_legs","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_legs_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_paws","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_paws_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_tail","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cat_tail_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cauldron","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_celebration_w_stars","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_celebration_w_stars_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_checkmark","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_checkmarkgolden","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cherry","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_chocolatebunnyDark","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_chocolatebunnymilk","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_chocolatebunnywhite","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_christmasPenguin","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_christmasmoose","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_christmastree","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_christmastreegolden","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_clawmarks","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cloud","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cloud_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_clover","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_clover_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_coal","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cookieGingerbreadman","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cookiePeppermint","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cookieSanta","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cookieXmasTree","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cookie_elf","ui/external_stamps.atlas");
		// stamp_cookie_elf_f is its own key, separate from stamp_cookie_elf; neither is derived
		// from the other.
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cookie_elf_f","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cowskull","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cowskull_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_crescent_moon","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_critfail","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_critfail_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_critsuccess","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_critsuccess_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cube","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cube_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cupcake","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cupcake_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cupcake_three","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_cuteShark","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dab","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dab_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dat_boi","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_deer","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_deergold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_devil","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_diamond","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_diamond_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dog_head","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dog_tail","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_downarrow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragon","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragon_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragonfire","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragonfire_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragonhead","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragonhead_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragonleg","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragonleg_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragontail","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragontail_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragontip","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dragontip_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dreidel","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dreidel_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_dungeon","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_eagle","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_eagleGold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_easter_chick_green","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_easter_chick_peach","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_easter_chick_purple","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_easter_chick_teal","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_easter_chick_yellow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_eggnog","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_elephant","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_emerald","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_exclamationpoint","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_exclamationpointgold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_fanned_turkey_tail","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_finesse","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_firecracker","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_firecracker_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_firework_brocade","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_firework_brocade_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_firework_fountain","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_firework_fountain_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_firework_spinner_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_fireworks","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_flamingo","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_flamingoGold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_flower","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_flower_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_fluffy_pfft","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_fluffy_pfft_blue","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_focus","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_fort","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_fourleafclover","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_fox","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_fox_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_frenchfries","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_friesGold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_fury","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_gemini","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_gg","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_gg_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ghostCute","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ghostScary","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ghost_cookie","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ginko_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_gl","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_glory","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_gold_fluffy_pfft","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_gold_sweetgum_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_gold_whale","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_goldbacon","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_goldchest","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_golddot","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_golden_beetle","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_golden_turtle","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_goldenllama","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_goldpoop","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_goldpopcorn","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_gr8","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_gr8golden","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_greenflag","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_guild","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_half_moon","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_halloweenlanternGold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hamburger","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hamburger_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hand_turkey","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_handwave","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_handwave_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_harp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_health","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_health_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_heart_caring","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_heart_romantic","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hedgehog","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hedgehog_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hero_shard","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hi","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_higold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_honey_stick","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hotchocolate","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hotdog","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_hotdoggold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ice_cream_cone","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ice_cream_cone_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ice_cream_sandwich","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ice_cream_sandwich_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_imo","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_imo_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_jack_o_lantern","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_jack_o_lantern_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_jk","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_kangaroo","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_kangaroo_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_kick","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_kick_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_king","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_kiwi","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_kiwi_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_l8r","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_l8r_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_lanternHalloween","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_leaf_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_leftarrow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_leftpow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_leftpow_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_leo","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_libra","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_lightbulb","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_like","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_like_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_lionshield","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_llama","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_lol","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_lol_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_look","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_look_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_m8","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_mace","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_macegold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_mana","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_mango","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_maple_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_mast_ship","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_meat","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_meat_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_medalBronze","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_medalGold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_medalSilver","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_meteor","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_milkshake","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_milkshake_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_moneybag","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_moon","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ninja_fish","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ninja_fish_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_nothot","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_nothot_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_onehundredpercent","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_onigiri","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_onigiri_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ornament","ui/external_stamps.atlas");
		// The ornament keys are stamp_ornament, stamp_ornament2 and stamp_ornament3. There is no
		// stamp_ornament1 entry.
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ornament2","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ornament3","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_owl","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pancakes","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pancakes_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_panda","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_panda_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_panther","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_panther_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_paparazzi_camera","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_paparazzi_camera_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_paper","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_paper_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_parrot","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_parrot_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_party","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pearl","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pie","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pie_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pineapple","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pineapplegold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_piratehat","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_piratehat_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pizza","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pizza_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pls","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_poison","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_poop","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_popcorn","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_popsicle","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_portal","ui/external_stamps.atlas");
		// The portal corner pieces are four separate regions, each with its own key. The map holds
		// no entry that groups them.
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_portal_bottom_left","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_portal_bottom_right","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_portal_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_portal_lords","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_portal_top_left","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_portal_top_right","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_present","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkin_cookie","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkin_cookiegold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkin_cry_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkin_happy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkin_neutral","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkin_scared","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkin_silly","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkin_spice_latte","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkin_upsidedown","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_pumpkinscaredgold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_purple_claytonia","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_questionmark","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_questionmark_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_rainbow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_rainbow_heart","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ramen","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ramen_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_red_oak_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_reddot","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_redenvelope","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_redflag","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_rekt_text","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_rekt_text_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_rightarrow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_rock","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_rocket","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_roman_candle","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ruby","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sagittarius","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_saxophone","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_scissors","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_scorpio","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_shark","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_shield","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_shield_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_shoebill","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_shoebill_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sickle","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sickle_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_skull","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sloth","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sloth_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snail","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snail_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snakes","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snakes_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflake","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflakeHappy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflakeMad","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflake_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflakebig","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflakefancy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflakefancyGold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflakehappygold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflakemadgold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflakesad","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowflakesadGold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_snowman","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_soccerball","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_soccerball_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sombrero","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_space_coaster_alien","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_space_coaster_fire","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_space_coaster_planet","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_space_coaster_satellite","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_space_coaster_ship","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_spaget","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_spaget_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sparkler","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_spider","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_spider_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_spiderweb","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_spiderweb_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_springTulip","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_squid","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_squid_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_stamina","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_stamina_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_starfish","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_stocking","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_stocking_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_succulent","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sun","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sun_towel","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sunfancy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sunflower","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sushi","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sushi_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sweatdrops","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sweatdrops_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sword","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_sword_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_syrup_bottle","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_syrup_bottle_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tarus","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tent","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tentacle","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_this","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_this_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_threat","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_threat_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_thumbsdown","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_thumbsdown_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_thumbsup","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_thumbsup_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tiger","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_timpani","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tldr","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tombstone","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tombstone_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_topaz","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tophat","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tophat_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_torch","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_torch_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tornado","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_tornado_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_troll","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_trombone","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_trophy","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_trophyJapan","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_turkey","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_turkey_leg","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_turkey_platter","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_ty","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_umbrella","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_umbrella_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_unicorn","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_unicorn_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_uparrow","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_valcano","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_violin","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_violingold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_virgo","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_watermellon","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_watermelon_towerl","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_weddingring","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_whale","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_whale_sadgold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_whiteflag","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_wide_eye_turkey","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_wing","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_wp","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_wreath","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_wut","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_wut_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_yellow_poplar_leaf","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_yellowflag","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_yolo","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_yolo_gold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_zombie_hand","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_zzz","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamp_zzzgold","ui/external_stamps.atlas");
		// These two keys use the prefix "stamps_" with an "s", so they sort after every "stamp_"
		// key ("s" is 0x73, "_" is 0x5F). A lookup with "stamp_jkgold" finds nothing. The plain
		// form of the first one is stamp_jk.
		resIDsToAtlas.put("external_stamps/external_stamps/stamps_jkgold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/stamps_potogold","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/succulent_gold","ui/external_stamps.atlas");
		// trident, wave and whale_sad have no prefix at all. whale_sad is a separate key from both
		// stamp_whale and stamp_whale_sadgold.
		resIDsToAtlas.put("external_stamps/external_stamps/trident","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/wave","ui/external_stamps.atlas");
		resIDsToAtlas.put("external_stamps/external_stamps/whale_sad","ui/external_stamps.atlas");
    };

    
    /**
     * Adds 5 entries for the tournament atlas, using the same key rule with a 40-character prefix.
     * For example, "fight_icon" gives the key
     * "external_tournament/external_tournament/fight_icon", mapped to
     * "ui/external_tournament.atlas". Like the stamp method, it does not clear the map, and a
     * repeated call leaves the contents unchanged.
     */
    private static final void initResIDsexternaltournament() {
    		// Fight_Icon_Grayscale and fight_icon differ in case as well as suffix. The uppercase
    		// key sorts first, and each one resolves only by its exact spelling.
    		resIDsToAtlas.put("external_tournament/external_tournament/Fight_Icon_Grayscale","ui/external_tournament.atlas");
    		resIDsToAtlas.put("external_tournament/external_tournament/fight_icon","ui/external_tournament.atlas");
    		// The three selection highlights are separate regions keyed by color. There is no key
    		// without a color suffix.
    		resIDsToAtlas.put("external_tournament/external_tournament/hero_selected_green","ui/external_tournament.atlas");
    		resIDsToAtlas.put("external_tournament/external_tournament/hero_selected_orange","ui/external_tournament.atlas");
    		resIDsToAtlas.put("external_tournament/external_tournament/hero_selected_red","ui/external_tournament.atlas");
    };

    /*
 * Static lookup from UI resource ID to the path of the texture atlas that holds it. Every mapping
 * shown here points at "ui/base.atlas". The map is shared by all callers and is filled by the init
 * methods below.
 */

	
	/**
	 * Registers the unit portrait IDs. Keys must match the requested ID exactly, including the
	 * "base/units/" prefix. ObjectMap compares keys with equals, so case and underscores matter.
	 * Putting an ID a second time replaces its atlas rather than adding a second entry.
	 */
	private static final void initResIDsunits() {

		// The placeholder entry sits first only because the list is kept in alphabetical order.
		// Map order has no effect on lookups.
		resIDsToAtlas.put("base/units/empty_unit", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_blue", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_dirty_red", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_green", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_purple", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_red", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_yellow", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_air_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_airelemental", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_alien", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_ancient_siren", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_antihero", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_baby_hippo", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_baby_mech", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_barista_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_big_game_hunter", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_bloodmage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_blue_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_boss_dragon_heir", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_boss_poison_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_boss_wraith", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_brass_monk", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_brawler", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_brogue_rowman", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_bumble_bee", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_catapult_dwarf", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_chosen_one", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_cleric", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_cyber_punk_ninja", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dark_guard", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dark_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_darkmagicalgirl_venetianwitch", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_death_ninja", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_demon_book", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_demon_lord", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragon_heir", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragon_heir_boss", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragon_heir_boss_evil", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragon_lady", "ui/base.atlas");

		// This key differs from "unit_dragon_heir_boss_evil" above only by the missing underscore.
		// Both spellings resolve, and to the same atlas. Removing either one makes lookups with
		// that spelling return null.
		resIDsToAtlas.put("base/units/unit_dragonheir_boss_evil", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragoon", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dramallama", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dwarf_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_earth_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_earth_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_eggsecutioner", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_elven_bard", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_engineer", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_ent", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_faun_enchantress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_fire_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_fire_sprite", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_forgotten_champion", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_gandar_ramsay", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_gelatinouscube", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_geodehedgehog", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_girl_back_home", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_granny_gardener", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_grimelda_reaper", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_grizz", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_grug", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_hardenedmerc", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_heart_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_highwayman", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_hollow_king", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_hollow_skin", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_house", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_house_gold", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_hulk", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_janitor_knight", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_jinn", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_kangaroo", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_katniss", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_ladyknifefighter", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_leaf_baby", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_legolass", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_light_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_lightning_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_lion_knight", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_magic_knight", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_magic_shrek", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_magical_girl", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_magpie_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_mass_destruction", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_mass_destruction_burntmarshmallow", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_melee_tentacle", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_minotaur", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_mother_nature", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_mother_nature_goldendruid", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_musketeer", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_narwhal", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_necromancer", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_necromancer_sleepcaster", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_noob", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_npc_tentacle_ranged", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_old_alchemist", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_owlbear", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_paladin", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pancakes", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pandamage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pantherstalker", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pirate", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pixie", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_plague_doctor", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_plunger_boi", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_poison_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_poison_mage_boss", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_poison_mage_boss_evil", "ui/base.atlas");

		// Same pattern as the dragon heir pair: "unit_poisonmage_boss_evil" and
		// "unit_poison_mage_boss_evil" are separate keys, and each must be kept for its own
		// spelling to resolve.
		resIDsToAtlas.put("base/units/unit_poisonmage_boss_evil", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_portal_architect", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_princess_buttercup", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_professor_mcgonagall", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pumbaa", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_queen_bruja", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_rebel", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_robot", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_rocketsheep", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_scarred_brawler", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_scorpion_prince", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_serpent_king", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shadow_minion", "ui/base.atlas");

		// The bare "unit_shadow_minion" and the numbered variants 1 to 3 are independent keys.
		// Nothing derives one from another, so each needs its own entry.
		resIDsToAtlas.put("base/units/unit_shadow_minion1", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shadow_minion2", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shadow_minion3", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shark_tank", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shield_breaker", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shield_minion_blue", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shield_minion_green", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shield_minion_red", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shining_guardian", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_sizzle_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_skeleton_king", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_skeleton_king_2", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_snail", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_snowhulk", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_soul_collector", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_spark_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_splash_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_squid", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_stage_magician", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_stoick", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_sumo_sloth", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_swash_buckler", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_tabbigail", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_the_beast", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_tiger", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_turtle_minion", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_turtle_samurai", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_twin_trackers", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_unicorn", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_valkyrie", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_vampire_bunny", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_veteran_captain", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_viking_shieldmaiden", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_voodoo_princess", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_warpmage_finesse", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_warpmage_focus", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_warpmage_fury", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_water_elemental", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_water_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_water_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wild_cyote", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wisp", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wizard", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_worgen_beast", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wraith", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wraith_boss", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wraith_boss_evil", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_yeti", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_yoda", "ui/base.atlas");
	}

	/**
	 * Adds no entries, so calling it leaves the map unchanged. The other empty init methods below
	 * behave the same way, and lookups for IDs in those groups return null.
	 */
	private static final void initResIDsemojis() {
	}

	private static final void initResIDstutorial() {

		resIDsToAtlas.put("base/tutorial/tutorial_arrow", "ui/base.atlas");

		resIDsToAtlas.put("base/tutorial/tutorial_chevron", "ui/base.atlas");
	}

	private static final void initResIDssocial() {

		resIDsToAtlas.put("base/social/apple_sign_in", "ui/base.atlas");

		resIDsToAtlas.put("base/social/email_icon", "ui/base.atlas");

		resIDsToAtlas.put("base/social/facebook_icon", "ui/base.atlas");

		resIDsToAtlas.put("base/social/gamecenter_icon", "ui/base.atlas");

		resIDsToAtlas.put("base/social/games_controller", "ui/base.atlas");

		resIDsToAtlas.put("base/social/games_controller_grey", "ui/base.atlas");

		resIDsToAtlas.put("base/social/google_icon", "ui/base.atlas");
	}

	private static final void initResIDssignin() {

		// Listed in string order, so "vip10" to "vip15" come between "vip1" and "vip2". The map
		// does not depend on this order. Numbering runs 1 through 15 with no gaps, so adding a
		// level means adding its key here.
		resIDsToAtlas.put("base/signin/vip1", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip10", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip11", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip12", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip13", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip14", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip15", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip2", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip3", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip4", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip5", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip6", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip7", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip8", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip9", "ui/base.atlas");
	}

	private static final void initResIDsexternalepic() {
	}

	private static final void initResIDskaijuactiveskills() {
	}

	private static final void initResIDscommonskills() {
	}

	private static final void initResIDsmountain() {
	}

	private static final void initResIDscrypt() {
	}

	private static final void initResIDstournament() {

		// Keys in this group keep their capital letters. A lookup with
		// "base/tournament/currency_coin_royal_tournament" would miss and return null.
		resIDsToAtlas.put("base/tournament/Currency_Coin_Royal_Tournament", "ui/base.atlas");

		resIDsToAtlas.put("base/tournament/Tournament_stamina", "ui/base.atlas");

		resIDsToAtlas.put("base/tournament/divider_horiz_yellow", "ui/base.atlas");
	}

	private static final void initResIDsstamps() {
	}

	private static final void initResIDsaspect() {
	}

	private static final void initResIDsbanners() {
	}


    // This is the method that allows finding out what atlas to unpack a resource from
   public static String getAtlas(String resId) {
       // Returns null for any ID that was never put, including IDs from the groups whose init
       // method adds nothing. Callers must handle null before loading an atlas. The result only
       // covers entries added by the init methods run before this call.
       return resIDsToAtlas.get(resId);
   }

    // The groups below follow the rule the groups above keep: every path of the group's UI$ class
    // maps to "ui/" plus the path's first folder plus ".atlas".
    private static final void initResIDsepic() {
        resIDsToAtlas.put("base/epic/AIR_SORCERESS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/ALIEN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/ANTIHERO_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/BABY_HIPPO_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/BABY_MECH_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/BARISTA_MAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/BEE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/BIG_GAME_HUNTER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/BLOOD_MAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/BLUE_MAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/BRAWLER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/BROGUE_ROWMAN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/CATAPULT_DWARF_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/CHOSEN_ONE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/CLERIC_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/CYBER_PUNK_NINJA_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/DARKSORCERESS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/DARK_GUARD_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/DARK_MAGICAL_GIRL_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/DEATH_NINJA_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/DEMON_BOOK_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/DEMON_LORD_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/DRAGONKIN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/DRAMA_LLAMA_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/DWARF_MAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/EARTH_PHOENIX_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/EARTH_SORCERESS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/EGGSECUTIONER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/ELVEN_BARD_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/ENGINEER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/ENT_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/Epic_ShiningGuardian", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/FAUN_ENCHANTRESS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/FIREMAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/FIRE_SPRITE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/GELATINOUS_CUBE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/GEODE_HEDGEHOG_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/GIRL_BACK_HOME_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/GOOSE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/GRANNY_GARDENER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/GRAVE_WRAITH_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/GRIMELDA_REAPER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/GRUG_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/HARDENED_MERC_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/HEART_PHOENIX_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/HIGHWAYMAN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/HOLLOWKING_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/HOUSE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/HULK_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/ICEBERG_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/JANITOR_KNIGHT_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/JINN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/KANGAROO_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/KATNISS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/LADYKNIFEFIGHTER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/LEAF_BABY_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/LEGOLASS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/LIGHTNING_MAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/LIGHT_SORCERESS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/LIGHT_WARDEN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/MAGIC_KNIGHT_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/MAGIC_SHREK_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/MAGPIE__MAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/MASS_DESTRUCTION_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/MINOTAUR_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/MUSKETEER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/NARWHAL_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/NECROMANCER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/NOOB_HERO_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/NO_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/OLD_ALCHEMIST_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/OWLBEAR_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/PANCAKES_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/PANDA_MAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/PIRATE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/PIXIE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/PLAGUE_DOCTOR_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/PLUNGER_BOI_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/POISON_MAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/PORTALARCHITECT_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/PROFESSOR_MCGONAGALL_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/PUMBAA_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/QUEEN_BRUJA_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/REBEL_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/ROBOT_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/ROCKET_SHEEP_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SCARRED_BRAWLER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SCORPION_PRINCE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SHARK_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SHIELD_BREAKER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SKELETON_KING_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SKELLYKING2_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SNAIL_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SORCERESS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SOUL_COLLECTOR_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SPARKLE_PONY_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SQUID_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/STAGE_MAGICIAN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/STOICK_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/STORM_WIZARD_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SUMO_SLOTH_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/SWASHBUCKLER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/TABBIGAIL_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/THE_BEAST_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/THE_GRIZZ_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/TIGER_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/TWIN_TRACKERS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/VALKYRIE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/VAMPIRE_BUNNY_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/VETERANCAPTAIN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/VIKING_SHIELDMAIDEN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/VOODOO_PRINCESS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/WAR_BLADE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/WATER_ELEMENTAL_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/WATER_MAGE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/WATER_SORCERESS_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/WILE_E_COYOTE_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/WILLOW_DRUID_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/WISP_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/WORGEN_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/YETI_EPIC", "ui/base.atlas");
        resIDsToAtlas.put("base/epic/YODA_EPIC", "ui/base.atlas");
    }

    private static final void initResIDsepicalchemist() {
        resIDsToAtlas.put("base/epic_alchemist/blue_100", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/blue_25", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/blue_50", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/blue_75", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/empty_crystal_big", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/purple_100", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/purple_25", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/purple_50", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/purple_75", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/red_100", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/red_25", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/red_50", "ui/base.atlas");
        resIDsToAtlas.put("base/epic_alchemist/red_75", "ui/base.atlas");
    }

    private static final void initResIDsevents() {
        resIDsToAtlas.put("base/events/event_double_drops", "ui/base.atlas");
    }

    private static final void initResIDsexpedition() {
        resIDsToAtlas.put("base/expedition/node_glow", "ui/base.atlas");
        resIDsToAtlas.put("base/expedition/token_expedition", "ui/base.atlas");
    }

    private static final void initResIDsexternalcampaign() {
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node10", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Adventure_Node9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Airship_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Airship_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Airship_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Airship_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Airship_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Airship_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Airship_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/AshenKingdom_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/AshenKingdom_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/AshenKingdom_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/AshenKingdom_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/AshenKingdom_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/AshenKingdom_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/AshenKingdom_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Atlantarctica_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Atlantarctica_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Atlantarctica_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Atlantarctica_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Atlantarctica_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Atlantarctica_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Atlantarctica_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Beast_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Beast_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Beast_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Beast_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Beast_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Beast_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Beast_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/BotanicalGarden_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/BotanicalGarden_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/BotanicalGarden_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/BotanicalGarden_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/BotanicalGarden_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/BotanicalGarden_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/BotanicalGarden_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/BotanicalGarden_Node8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/BotanicalGarden_Node9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/CatNode1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/CatNode2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/CatNode3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/CatNode4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/CatNode5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/CatNode6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/CatNode7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/CatNode8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/CatNode9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Caverns_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Caverns_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Caverns_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Caverns_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Caverns_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Caverns_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Caverns_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Desert_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Desert_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Desert_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Desert_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Desert_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Desert_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Desert_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node10", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DruidForest_Node9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dungeon_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dungeon_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dungeon_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dungeon_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dungeon_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dungeon_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dungeon_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarf_Node1_sepia", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarf_Node2_sepia", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarf_Node3_sepia", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarf_Node4_sepia", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarf_Node5_sepia", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarf_Node6_sepia", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarf_Node7_sepia", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/DwarvenNode2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarven_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarven_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarven_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarven_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarven_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarven_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarven_Node8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Dwarven_Node9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Elf_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Elf_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Elf_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Elf_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Elf_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Elf_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Elf_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode10", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode11", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode12", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode13", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode14", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode15", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastleNode9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode10", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode11", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode12", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode13", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode14", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode15", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/EmberCastle__DarknessNode9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Ghost_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Ghost_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Ghost_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Ghost_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Ghost_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Ghost_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Ghost_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node10", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Greece_Node9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Happy_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Happy_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Happy_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Happy_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Happy_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Happy_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Happy_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Human_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Human_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Human_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Human_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Human_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Human_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Human_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Island_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Island_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Island_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Island_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Island_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Island_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Island_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node10", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Labyrinth_Node9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node12", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node13", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node14", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node15", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Library_Node8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Mindless_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Mindless_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Mindless_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Mindless_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Mindless_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Mindless_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Mindless_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Titan_Node10", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Titan_Node11", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Titan_Node12", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Titan_Node13", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Titan_Node14", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Titan_Node8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/Titan_Node9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/UnderwaterAcademy_node_map", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node10", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node7", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node8", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/University_Node9", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/WildWest_Node1", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/WildWest_Node2", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/WildWest_Node3", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/WildWest_Node4", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/WildWest_Node5", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/WildWest_Node6", "ui/external_campaign.atlas");
        resIDsToAtlas.put("external_campaign/external_campaign/WildWest_Node7", "ui/external_campaign.atlas");
    }

    private static final void initResIDsexternalchallenges() {
        resIDsToAtlas.put("external_challenges/external_challenges/bg_finesse", "ui/external_challenges.atlas");
        resIDsToAtlas.put("external_challenges/external_challenges/bg_focus", "ui/external_challenges.atlas");
        resIDsToAtlas.put("external_challenges/external_challenges/bg_fury", "ui/external_challenges.atlas");
    }

    private static final void initResIDsexternalchests() {
        resIDsToAtlas.put("external_chests/external_chests/Chest_Gold", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_ascension_shards", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_ascension_shards_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_ascension_shards_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_blue_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_blue_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_dragon_gold_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_dragon_gold_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_dragon_silver_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_dragon_silver_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_scion_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_scion_gold_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_scion_gold_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_scion_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_wraith_gold_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_wraith_gold_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_wraith_silver_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_boss_wraith_silver_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_cosmetic_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_cosmetic_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_dragon_heir_copper", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_dragon_heir_copper_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_dragon_heir_gold", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_dragon_heir_gold_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_dragon_heir_silver", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_dragon_heir_silver_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_essence_gold_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_essence_gold_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_essence_gold_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_essence_red_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_essence_red_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_essence_red_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gacha_ball_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gacha_ball_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gacha_ball_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_garunteedcosmetic_gold_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_garunteedcosmetic_gold_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_garunteedcosmetic_gold_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_blue", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_blue_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_copper", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_copper_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_gold", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_gold_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_green", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_green_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_red", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_red_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_silver", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_gear_silver_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_green_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_green_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_red_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_red_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_scion_copper", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_scion_copper_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_scion_gold", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_scion_gold_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_scion_silver", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/chest_scion_silver_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/cosmetic_gold_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/cosmetic_gold_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/cosmetic_gold_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/cosmetic_hollow_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/cosmetic_hollow_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/cosmetic_hollow_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/cosmetic_silver_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/cosmetic_silver_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/cosmetic_silver_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/epic_chest_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/epic_chest_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gacha_chatstamp_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gacha_chatstamp_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gacha_chatstamp_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gacha_color_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gacha_color_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gacha_color_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gacha_portrait_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gacha_portrait_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gacha_portrait_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gold_gacha_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gold_gacha_closed", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/gold_gacha_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/guaranteed_style_chest", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/guaranteed_style_chest_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/guaranteed_style_chest_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/guild_chest_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/guild_chest_open", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/loot_pinata_ajar", "ui/external_chests.atlas");
        resIDsToAtlas.put("external_chests/external_chests/loot_pinata_open", "ui/external_chests.atlas");
    }

    private static final void initResIDsexternalcollections() {
        resIDsToAtlas.put("external_collections/external_collections/CollectablesBorderGold", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/CollectablesBorderSilver", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/CollectablesGradient", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/ComingSoon", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/base_fancy", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/base_fancy_center", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/base_simple", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/gem_large_blue", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/gem_large_green", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/ring_blue", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/ring_green", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_2", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_2_1", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_2_2", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_3", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_3_1", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_3_2", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_3_3", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_4", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_4_1", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_4_2", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_4_3", "ui/external_collections.atlas");
        resIDsToAtlas.put("external_collections/external_collections/slots_4_4", "ui/external_collections.atlas");
    }

    private static final void initResIDsexternalcontest() {
        resIDsToAtlas.put("external_contest/external_contest/barstar", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/barstar_complete", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_barstars_0", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_barstars_1", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_barstars_2", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_barstars_3", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_barstars_4", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_barstars_5", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_circle_0", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_circle_1", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_circle_2", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_circle_3", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_circle_4", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_circle_5", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/contest_progress_border", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/endstar", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/icon_overview", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/icon_points", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/icon_progress", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/icon_progress_rewards", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/icon_ranking", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/progress_base", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/progress_five", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/progress_four", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/progress_marker", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/progress_one", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/progress_three", "ui/external_contest.atlas");
        resIDsToAtlas.put("external_contest/external_contest/progress_two", "ui/external_contest.atlas");
    }

    private static final void initResIDsexternalcrypt() {
        resIDsToAtlas.put("external_crypt/external_crypt/crypt_banner_defeat", "ui/external_crypt.atlas");
        resIDsToAtlas.put("external_crypt/external_crypt/crypt_banner_victory", "ui/external_crypt.atlas");
        resIDsToAtlas.put("external_crypt/external_crypt/glow_crypt_skull", "ui/external_crypt.atlas");
        resIDsToAtlas.put("external_crypt/external_crypt/icon_crypt_skull", "ui/external_crypt.atlas");
        resIDsToAtlas.put("external_crypt/external_crypt/icon_crypt_skull_disabled", "ui/external_crypt.atlas");
        resIDsToAtlas.put("external_crypt/external_crypt/icon_crypt_skull_gold", "ui/external_crypt.atlas");
        resIDsToAtlas.put("external_crypt/external_crypt/icon_evil_fortress", "ui/external_crypt.atlas");
        resIDsToAtlas.put("external_crypt/external_crypt/progress_bar_glow", "ui/external_crypt.atlas");
        resIDsToAtlas.put("external_crypt/external_crypt/rank_container", "ui/external_crypt.atlas");
    }

    private static final void initResIDsexternaldungeon() {
        resIDsToAtlas.put("external_dungeon/external_dungeon/Blacksmith_white", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Buff_Boots_of_Speed", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Buff_Damage", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Buff_Double_Drop", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Buff_Health", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Buff_Lockpick", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Buff_Sight", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Buff_Utility", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Chest_Closed", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Chest_Open", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Chest_SemiOpened", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Environment_Glow", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Environment_Node01", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Environment_Node02", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Environment_Node03", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Environment_Node04", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Glow", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node01", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node02", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node03", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node04", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node05", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node06", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node07", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node08", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node09", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Hallway_Node10", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Blacksmith", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Boss", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Combat", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_PlayerLocation_Base", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_PlayerLocation_Frame", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_PlayerLocation_Stem", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Portal_Blue", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Portal_Orange", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Rainbow", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Shrine", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Torch", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Trap", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Treasure", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_AtomicTangerine", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Blue", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_BritishRacingGreen", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_ButterflyBush", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Chartreuse", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_DarkGreen", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_DarkMagenta", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Green", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Indigo", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Magenta", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Mosque", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Orange", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Pink", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Purple", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Red", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_RosyBrown", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_SemiSweetChocolate", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_SuvaGrey", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Teal", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Violet", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_White", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Minimap_Well_Yellow", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Shrine_Icon", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/Well_Icon", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/bossfight_banner", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/bossfight_subtext", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/debuff_damage", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/debuff_health", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/debuff_sight", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/debuff_utility", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/divider_horizontal", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/dragonkin_portrait", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/dragonkin_portrait_locked", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/dungeon_background", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/epic_blacksmith_portrait", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/exit_full_screen", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/full_screen", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/icon_merchant", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/player_map_icon", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/poisonmage_portrait", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/poisonmage_portrait_locked", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/scroll", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/skip_floor_icon", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/slot_reel_frame", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/slot_trap", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/slot_trapchest_1", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/slot_trapchest_2", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/slot_trapchest_3", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/slotblur_trap", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/stairs", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/team", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_bad", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_blind", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_damage", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_disable", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_energy", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_good", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_key_1", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_key_2", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_key_3", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_memory_leak", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_silence", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/trap_stun", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/white_check", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/wraith_portrait", "ui/external_dungeon.atlas");
        resIDsToAtlas.put("external_dungeon/external_dungeon/wraith_portrait_locked", "ui/external_dungeon.atlas");
    }

    private static final void initResIDsexternalemojis() {
        resIDsToAtlas.put("external_emojis/external_emojis/_28512", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28513", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28514", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28515", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28516", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28517", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28518", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28521", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28522", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28523", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28524", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28525", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28526", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28527", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28528", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28529", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28530", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28531", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28532", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28533", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28534", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28535", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28536", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28537", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28538", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28539", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28540", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28541", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28542", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28543", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28544", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28545", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28546", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28547", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28548", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28549", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28550", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28551", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28552", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28553", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28554", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28555", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28556", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28557", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28558", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28559", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28560", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28561", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28562", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28563", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28564", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28565", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28566", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28577", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28579", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_28580", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_29296", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_29297", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_29299", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_29300", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_29303", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_29315", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_29316", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_785", "ui/external_emojis.atlas");
        resIDsToAtlas.put("external_emojis/external_emojis/_786", "ui/external_emojis.atlas");
    }

    private static final void initResIDsexternalepicalchemist() {
        resIDsToAtlas.put("external_epic_alchemist/external_epic_alchemist/blue_crystal_large", "ui/external_epic_alchemist.atlas");
        resIDsToAtlas.put("external_epic_alchemist/external_epic_alchemist/crystal_shatterd", "ui/external_epic_alchemist.atlas");
        resIDsToAtlas.put("external_epic_alchemist/external_epic_alchemist/epic_alchemist_portrait", "ui/external_epic_alchemist.atlas");
        resIDsToAtlas.put("external_epic_alchemist/external_epic_alchemist/purple_crystal_large", "ui/external_epic_alchemist.atlas");
        resIDsToAtlas.put("external_epic_alchemist/external_epic_alchemist/red_crystal_big", "ui/external_epic_alchemist.atlas");
    }

    private static final void initResIDsexternalevents() {
        resIDsToAtlas.put("external_events/external_events/timeline_bar_bg", "ui/external_events.atlas");
        resIDsToAtlas.put("external_events/external_events/trophy", "ui/external_events.atlas");
    }

    private static final void initResIDsexternalexpedition() {
        resIDsToAtlas.put("external_expedition/external_expedition/campaign_map_bg", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/campaign_map_ch2_bg", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/campaign_map_ch3_bg", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/campaign_map_ch4_bg", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/campaign_map_ch5_bg", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch1Node1_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch1Node2_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch1Node3_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch2Node1_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch2Node2_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch2Node3_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch3Node1_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch3Node2_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch3Node3_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch4Node1_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch4Node2_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch4Node3_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch5Node1_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch5Node2_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/ch5Node3_glow", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/chest_expedition", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/chest_expedition_open", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch1_node1", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch1_node2", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch1_node3", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch2_node1", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch2_node2", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch2_node3", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch3_node1", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch3_node2", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch3_node3", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch4_node1", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch4_node2", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch4_node3", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch5_node1", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch5_node2", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/expedition_ch5_node3", "ui/external_expedition.atlas");
        resIDsToAtlas.put("external_expedition/external_expedition/path_full", "ui/external_expedition.atlas");
    }

    private static final void initResIDsexternalfaction() {
        resIDsToAtlas.put("external_faction/external_faction/DragonKing", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/DungeonMaster", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/ElderSquid", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/ForestLord", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/GrandMonarch", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/GreatApe", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/MagmaBaron", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/Mercenary_Coin_Icon", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/NightMare", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/SeaCzar", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/ShrineGoddess", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/SkyJudge", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/SylvanQueen", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/aspect_finesse_bw", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/aspect_focus_bw", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/aspect_fury_bw", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/chest_gold_closed", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/chest_gold_glow", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/finesse_jewel", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/focus_jewel", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/fury_jewel", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/icon_campaign", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/icon_merchant", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/item_skin", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/lords_rewards_background", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/lords_rewards_bolt", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/lords_rewards_gold", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/portal_enlightening_currency", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/portal_lords_numberbadge", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/portallords_border", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/portallords_finesse_notification_border", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/portallords_focus_notification_border", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/portallords_fury_notification_border", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/portallords_simple_border", "ui/external_faction.atlas");
        resIDsToAtlas.put("external_faction/external_faction/selection_icon", "ui/external_faction.atlas");
    }

    private static final void initResIDsexternalfightpit() {
        resIDsToAtlas.put("external_fightpit/external_fightpit/arena_promotion", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/list_divider", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/rank_down", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/rank_up", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/trophy", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/trophy_bronze", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/trophy_challenger", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/trophy_copper", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/trophy_gold", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/trophy_platinum", "ui/external_fightpit.atlas");
        resIDsToAtlas.put("external_fightpit/external_fightpit/trophy_silver", "ui/external_fightpit.atlas");
    }

    private static final void initResIDsexternalguildshop() {
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_BG", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Chest", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Chest_glow", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Consumables", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Consumables_glow", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Cosmetics", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Cosmetics_glow", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Gear", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Gear_glow", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Heroes", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Heroes_glow", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Resources", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Resources_glow", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/Guild_Hall_Shine", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/guildshop_count", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/guildshop_slots", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/guildshop_variety", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/icon_chests", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/icon_consumables", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/icon_cosmetics", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/icon_gear", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/icon_heroes", "ui/external_guild_shop.atlas");
        resIDsToAtlas.put("external_guild_shop/external_guild_shop/icon_resources", "ui/external_guild_shop.atlas");
    }

    private static final void initResIDsexternalmountain() {
        resIDsToAtlas.put("external_mountain/external_mountain/cave", "ui/external_mountain.atlas");
        resIDsToAtlas.put("external_mountain/external_mountain/top", "ui/external_mountain.atlas");
    }

    private static final void initResIDsexternalnarrators() {
        resIDsToAtlas.put("external_narrators/external_narrators/Narrator_HareRaiser", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_acolyte_purple_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_alchemist", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_engineer", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_evil_grug_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_geodehedgehog", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_girl_back_home_evil_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_girl_back_home_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_group", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_highwayman", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_hollow_king", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_GrannyGardener", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_SageOfWisdom", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_brogue_rowman", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_brogue_rowman_sepia", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_drama_llama", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_elder_mohawk_sepia", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_heart_phoenix", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_hulk_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_mass_destruction", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_portal_architect", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_rebel_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_swashbuckler_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_tabbigail", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_voodoo_princess", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_icon_water_mage", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_jellycube", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_krystal", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_lion_knight", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_minotaur", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_necromancer_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_noob", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_oracle", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_pixie", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_princess_buttercup_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_prof_mcgonagall_evil_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_prof_mcgonagall_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_pumbaa_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_salty_merc", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_scarred_brawler", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_serpent_king", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_stoick_frame", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_unicorn", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_wile_e_coyote", "ui/external_narrators.atlas");
        resIDsToAtlas.put("external_narrators/external_narrators/narrator_yoda", "ui/external_narrators.atlas");
    }

    private static final void initResIDsexternalportrait() {
        resIDsToAtlas.put("external_portrait/external_portrait/border_clouds", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/border_fire", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/border_water", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/color_pigment_item", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_CountdownA", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_CountdownB", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_CountdownC", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_LunarnewyearTiger", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_NewYearsBall", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_angleborder", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_angledglasses", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_angry", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_antlers", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_arched_eyebrows", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_autumn", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_autumn_a", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_autumn_b", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_autumn_c", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_autumn_owls", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_autumn_owls_A", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_autumn_owls_B", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_autumn_owls_C", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bandana", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_basketball", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bat_wings", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_beaglepuss", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_beak", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_beanieborder", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bees", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_beret", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bignose", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_birdpet", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_birdsa", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_birdsb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_birdsc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_blush", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bonea", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_boneb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bones", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_booka", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bookb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bookc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bouquetC", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bowler_hat", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_bunny_ears", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_burgularborder", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_capybara_level1", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_capybara_level2", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_capybara_level3", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_catpet", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_celticC", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_chessa", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_chessb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_chessc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_chevronstache", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_christmas_lights", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_clouda", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_cloudb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_cloudc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_clown", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_clownstache", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_complex", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_cookieborder", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_coolcat", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_crystala", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_crystalb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_crystalc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_cucumber_eyes", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_cupid", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dali", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_decoa", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_decob", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_decoc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_desert_starry", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_desert_sunny", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_djborder", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dognose", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dogpet", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dollar_sign_glasses", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_domino", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_donut_eating", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dragon_a", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dragon_b", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dragon_c", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dragon_heir_snout", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_drama_llama_hair", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dward", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dware", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dwarf", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dwarven_ancestorsa", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dwarven_ancestorsb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_dwarven_ancestorsc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_earmuffs", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_egghuntC", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_emerald_eyes", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_eyepatch", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_eyes", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fall2021Mushrooms", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_falling_leaves", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fire_fighter_hat", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_firea", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fireb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_firec", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fireworks_a", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fireworks_b", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fireworks_c", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fisbowlA", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fisbowlB", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fishbowl", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_fluteborder", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_football", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_frankenstein", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gasmask", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_geaa", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_geab", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gear", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gingerbreadhouse", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_glasses", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_goggles", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gogglesmask", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_googly", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gothic_victoriana", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gothic_victorianb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gothic_victorianc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gothica", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gothicb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_gothicc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_greciana", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_grecianb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_grecianc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_grimace", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_grin", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_grungea", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_grungeb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_grungec", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_halloween2021Ghosts", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_halloween2021Ornate", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_halloween2021Skulls", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_halloween_moon", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_halloweena", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_halloweenb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_halloweenc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_halo", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_handlebarstache", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_harvesta", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_harvestb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_harvestc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_heart_glasses_blue", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_heart_glasses_purple", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_heart_glasses_red", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_holiday_A", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_holiday_B", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_holiday_C", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_hypnoglasses", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_icicle_beard", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_iglooA", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_iglooB", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_iglooC", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_impborder", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_jeweled_hairpin", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_kissy", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_kitty", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_knight_helmet", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_knighta", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_knightb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_knightc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_knot_snakes", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_laugh", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_leafya", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_leafyb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_leafyc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_lionmane", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_loveletterB", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_lovelettersA", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_lovelettersC", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_magnified_eyes", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_mardi_grassa", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_mardi_grassb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_mardi_grassc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_melted", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_minotaur", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_mistletoe", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_monocle", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_monster_mouth", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_moustache", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_musica", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_musicb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_musicc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_n95_mask", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_neomoderna", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_neomodernb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_neomodernc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_nerdglasses", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_nightcapborder", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_noob_hero_helmet", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_olympics_twentyone", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_oracle_a", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_oracle_b", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_oracle_c", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_ornatea", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_ornateb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_ornatec", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_paper_frog", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_paper_owl", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_paper_panda", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_paperbagborder", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_pencil_stache", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_pierrot", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_pig", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_pilgrim_hat", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_pizza_slice", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_police_hat", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_portal", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_portal_a", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_portal_b", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_portal_c", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_presents", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_prettya", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_prettyb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_prettyc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_pride", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_puppy_eyes", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_real_firea", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_real_fireb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_real_firec", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_renaissance_a", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_renaissance_b", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_renaissance_c", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_robot", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_ruby_eyes", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_sailor_hat", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_sandwich", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_santa", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_sapphire_eyes", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_seance", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_seashell_a", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_seashell_b", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_seashell_c", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_serpenta", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_serpentb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_serpentc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_shocked", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_shutter_glasses_blue", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_shutter_glasses_green", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_shutter_glasses_purple", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_shutter_glasses_red", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_silly_straw", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_simple", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_sleeping_mask", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_snow", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_snowglobe", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_soccer", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_spikea", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_spikeb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_spikes", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_springa", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_springb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_springc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_springy_eyeball_glasses", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_summer_twentyone", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_summersolstice", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_sunglasses", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_tears", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_tech_a", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_tech_b", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_tech_c", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_teddybear", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_tentaclea", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_tentacleb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_tentaclec", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_thanksgiving2021Turkeys", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_three_year", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_tongue", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_turning_into_pumpkin", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_unibrow", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_unicorn", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_vampire_fangs", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_victory", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_vrheadset", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_walrusstache", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_wavesa", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_wavesb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_wavesc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_wintera", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_winterb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_winterc", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_winterforest", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_witchnose", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_wizard_hat", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_worried_eyebrows", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_xmaseveA", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_xmaseveB", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/portrait_xmaseveC", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/potrait_halloween_party_01", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/potrait_halloween_party_02", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/potrait_halloween_party_03", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/potrait_halloween_party_A", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/potrait_halloween_party_B", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/potrait_halloween_party_C", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/potrait_halloween_party_bats", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/stara", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/starb", "ui/external_portrait.atlas");
        resIDsToAtlas.put("external_portrait/external_portrait/starc", "ui/external_portrait.atlas");
    }

    private static final void initResIDsexternalskills() {
        resIDsToAtlas.put("external_skills/external_skills/AirElemental_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/AirElemental_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/AirSorceress_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/AirSorceress_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Alien_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Alien_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BabyHippo_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BabyHippo_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BabyMech_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BabyMech_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BaristaMage_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BaristaMage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Bee_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Bee_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BigGameHunter_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BigGameHunter_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Blind_Fighter_Twins_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Blind_Fighter_Twins_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BloodMage_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BloodMage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BlueMage_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BlueMage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Brawler_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Brawler_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BrogueRowman_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/BrogueRowman_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/CatapultDwarf_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/CatapultDwarf_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ChosenOne_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ChosenOne_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Cleric_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Cleric_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/CyberPunkNinja_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/CyberPunkNinja_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DarkGuard_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DarkGuard_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DarkMagicalGirl_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DarkMagicalGirl_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DarkSorceress_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DarkSorceress_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DeathNinja_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DeathNinja_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DemonBook_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DemonBook_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DemonLord_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DemonLord_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DragonLady_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DragonLady_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Dragonkin_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Dragonkin_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DramaLlama_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DramaLlama_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Dumbledore_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Dumbledore_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DwarfMage_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/DwarfMage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/EarthPhoenix_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/EarthPhoenix_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/EarthSorceress_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/EarthSorceress_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Eggsecutioner_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Eggsecutioner_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ElvenBard_skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ElvenBard_skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Engineer_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Engineer_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Ent_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Ent_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/FaunEnchantress_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/FaunEnchantress_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/FireMaze_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/FireMaze_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/FireSprite_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/FireSprite_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ForgottenChampion_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ForgottenChampion_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GelatinousCube_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GelatinousCube_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GeodeHedgehog_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GeodeHedgehog_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GirlBackHome_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GirlBackHome_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Goose_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Goose_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GrannyGardener_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GrannyGardener_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GrimeldaReaper_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/GrimeldaReaper_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Grug_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Grug_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Hardened_Merc_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Hardened_Merc_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/HeartPhoenix_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/HeartPhoenix_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Highwayman_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Highwayman_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/HollowKing_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/HollowKing_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Hulk_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Hulk_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/JanitorKnight_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/JanitorKnight_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Jinn_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Jinn_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Kangaroo_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Kangaroo_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Katniss_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Katniss_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/LadyKnifeFighter_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/LadyKnifeFighter_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/LeafBaby_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/LeafBaby_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Legolass_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Legolass_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/LightSorceress_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/LightSorceress_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/LightningMage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/LightningMaze_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Lionknight_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Lionknight_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/MagicKnight_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/MagicKnight_skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/MagicShrek_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/MagicShrek_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/MagpieMage_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/MagpieMage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/MassDestruction_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/MassDestruction_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Minotaur_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Minotaur_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Musketeer_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Musketeer_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Narwhal_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Narwhal_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Necromancer_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Necromancer_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/NoobHero_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/NoobHero_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/OldAlchemist_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/OldAlchemist_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/OrbMage_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/OrbMage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Owlbear_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Owlbear_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Paladin_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Paladin_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Pancakes_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Pancakes_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PandaMage_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PandaMage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PantherStalker_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PantherStalker_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Pirate_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Pirate_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Pixie_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Pixie_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PlagueDoctor_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PlagueDoctor_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PlungerBoi_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PlungerBoi_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Poison_Mage_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Poison_Mage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PortalArchitect_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PortalArchitect_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PrincessButtercup_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/PrincessButtercup_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ProfessorMcgonagall_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ProfessorMcgonagall_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Pumbaa_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Pumbaa_skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/QueenBruja_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/QueenBruja_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Rebel_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Rebel_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Robot_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Robot_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/RocketSheep_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/RocketSheep_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Scarred_Brawler_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Scarred_Brawler_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ScorpionPrince_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ScorpionPrince_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SerpentKing_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SerpentKing_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Shark_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Shark_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ShieldBreaker_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ShieldBreaker_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SkeletonKing_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SkeletonKing_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SkellyKing2_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SkellyKing2_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Snail_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Snail_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Snow_Hulk_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Snow_Hulk_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Sorceress_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Sorceress_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SoulCollector_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SoulCollector_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SparkPhoenix_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SparkPhoenix_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SplashPhoenix_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SplashPhoenix_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Squid_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Squid_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/StageMagician_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/StageMagician_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Stoick_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Stoick_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SumoSloth_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SumoSloth_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SurgePhoenix_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/SurgePhoenix_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Swashbuckler_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Swashbuckler_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Tabbigail_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Tabbigail_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/TentacleSiren_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/TentacleSiren_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/TheBeast_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/TheBeast_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/The_Grizz_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/The_Grizz_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Tiger_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Tiger_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/TurtleSamurai_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/TurtleSamurai_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Unicorn_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Unicorn_skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Valkyrie_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Valkyrie_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/VampireBunny_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/VampireBunny_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/VeteranCaptain_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/VeteranCaptain_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Viking_ShieldMaiden_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Viking_ShieldMaiden_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ViperPrince_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/ViperPrince_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/VoodooPrincess_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/VoodooPrincess_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/WaterElemental_skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/WaterElemental_skill2_", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/WaterMage_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/WaterMage_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/WaterSorceress_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/WaterSorceress_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Wileecoyote_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Wileecoyote_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Wisp_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Wisp_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Worgen_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Worgen_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Wraith_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Wraith_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Yeti_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Yoda_Skill1", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/Yoda_Skill2", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_armor", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_battle_prepped", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_berserker_s_call", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_black_blood", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_bleed", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_call_of_attunement", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_call_of_insight", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_cleave", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_crit", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_cut_down", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_energetic_aura", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_execute", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_explosive_shields", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_flawless", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_immortal", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_in_the_shadows", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_inner_soul", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_keen_eyes", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_knockback", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_last_breath", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_life_steal", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_mana_hound", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_mana_skin", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_mana_source", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_pacifist", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_payout", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_prepared", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_rage", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_rampage", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_regen", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_resilient", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_resurrect", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_revenge", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_sneaky", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_sniper", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_spell_cleave", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_spread_shot", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_sturdy", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_team_work", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_tough", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/skill_unstable", "ui/external_skills.atlas");
        resIDsToAtlas.put("external_skills/external_skills/yeti_Skill1", "ui/external_skills.atlas");
    }

    private static final void initResIDsexternaluniticons() {
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/earth_phoenix_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/icon_house_mankini_fetishistic", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_TurtleSamurai_WorldTortoise", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ViperPrince_MasterMixologist", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_air_elemental_icylemonade", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_air_sorceress_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_air_sorceress_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_airelemental_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_airelemental_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_airelemental_inferno", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_alien_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_alien_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ancient_siren_Gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ancient_siren_diamond", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ancient_siren_diva", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ancient_siren_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ancient_siren_synchronizedsiren", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_antihero_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_antihero_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_antihero_partycrasher", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_antihero_rogue_feelings", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_baby_hippo_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_baby_hippo_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_baby_mech_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_baby_mech_giftwrap", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_baby_mech_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_baby_mech_steamengine", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_barista_mage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_barista_mage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_big_game_hunter_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_big_game_hunter_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_big_game_hunter_merry_marauder", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_blindfighter_blade_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_bloodmage_aerobics_instructor", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_bloodmage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_bloodmage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_blue_mage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_blue_mage_harajuku_boy", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_blue_mage_punkrocker", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_bluemage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_brass_monk_PoolParty", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_brass_monk_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_brass_monk_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_brawler_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_brawler_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_brawler_strong_man", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_brogue_rowman_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_brogue_rowman_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_brogue_rowman_lucky_laddie", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_bumble_bee_Gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_bumble_bee_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_catapult_dwarf_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_catapult_dwarf_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_chosen_hero_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_chosen_one_armor_killing_machine", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_chosen_one_aztec_hero", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_chosen_one_loyal_gardener", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_chosenone_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_cleric_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_cleric_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_cleric_softballpitcher", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_cleric_xmas_elf", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_cyber_punk_ninja_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_cyber_punk_ninja_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dark_guard_discoking", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dark_guard_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dark_guard_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dark_guard_peppermintpunisher", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dark_magical_girl_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dark_sorceress_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dark_sorceress_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_death_ninja_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_death_ninja_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_death_ninja_skeletonkey", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_demon_book_etukitteh", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_demon_book_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_demon_book_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_demon_book_zombie", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_demon_lord_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_demon_lord_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_demon_lord_solar_smasher", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragon_heir_boss_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragon_heir_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragon_lady_lady_nightingale", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragonheir_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragonkin_diamond", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragonkin_dragontron", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragonkin_drake_of_desire", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragonlady_burningblade", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragonlady_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragonlady_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragoon_diamond", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragoon_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dragoon_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dramallama_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dramallama_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dramallama_ring_performer", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dumbledore_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dungeoncorn_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dungeoncorn_midnight_mule", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dungeoncorn_nightpony", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dungeoncorn_partypony", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dungeoncorn_reindeer", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dwarf_mage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_dwarf_mage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_earth_phoenix_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_earth_phoenix_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_earth_phoenix_pangeapenguin", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_earth_sorceress_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_earth_sorceress_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_eggsecutioner_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_eggsecutioner_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_elven_bard_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_elven_bard_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_engineer_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_engineer_forge", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_engineer_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ent_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ent_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ent_hollow_hideaway", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_faun_enchantress_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_faun_enchantress_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_fire_mage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_fire_mage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_fire_mage_torchbearer", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_fire_sprite", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_fire_sprite_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_fire_sprite_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_forgotten_champion_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_forgotten_champion_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_forgotten_champion_hockeychampion", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_forgotten_champion_timeless_champion", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_gelatinouscube_cranberry_topping", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_gelatinouscube_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_gelatinouscube_galaxy", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_gelatinouscube_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_gelatinouscube_rainbowjelly", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_geodehedgehog_chilly_quilly", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_geodehedgehog_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_geodehedgehog_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_geodehedgehog_neonhedgehog", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_girl_back_home", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_girl_back_home_camp_counselor", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_girl_back_home_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_girl_back_home_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_girl_back_home_wuxia_woman", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_goose_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_goose_garnished_gobbler", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_goose_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_granny_gardener_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_granny_gardener_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_granny_gardener_straw_stalker", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grave_wraith_aurora", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grimelda_reaper_crop_keeper", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grimelda_reaper_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grimelda_reaper_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grizz_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grizz_germangrizz", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grizz_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grizz_theyukon", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grug_beachbum", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grug_chief", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grug_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_grug_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hardenedmerc_comfymerc", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hardenedmerc_diamond", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hardenedmerc_diviner", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hardenedmerc_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hardenedmerc_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hardenedmerc_saltymummy", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_heart_phoenix_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_heart_phoenix_frosted_soul", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_heart_phoenix_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_highwayman_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_highwayman_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_highwayman_old_man_winter", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_highwayman_pirate", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hollow_king_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hollow_king_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hollow_king_semisweet_sovereign", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_house_elderclown", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_house_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_house_youngmohawk", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hulk_carved", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hulk_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hulk_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_hulk_king_kernel", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_janitor_knight_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_janitor_knight_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_jinn_Gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_jinn_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_kangaroo_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_kangaroo_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_katniss_Gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_katniss_OfficerElf", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_katniss_barvarianarcher", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_katniss_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_katniss_heartbroken_archer", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ladyknifefighter_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ladyknifefighter_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ladyknifefighter_whirlingdrummer", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_ladyknifefighter_whirlingmantis", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_leaf_baby_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_leaf_baby_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_legolass_drummer", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_legolass_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_legolass_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_light_sorceress_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_light_sorceress_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_lightning_mage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_lightning_mage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_lion_knight_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_lion_knight_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magic_knight_FlareKnight", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magic_knight_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magic_knight_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magic_knight_starry_knight", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magic_shrek_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magic_shrek_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magical_girl_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magical_girl_magicalwitch", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magicshrek_demon", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magicshrek_sunshine", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magpie_mage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_magpie_mage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_mass_destruction_burntmarshmallow", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_mass_destruction_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_massdestruction_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_massdestruction_nether", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_minotaur_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_minotaur_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_mother_nature_frost_druid", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_mother_nature_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_mothernature_goldendruid_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_musketeer_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_musketeer_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_narwhal_Evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_narwhal_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_narwhal_palewhale", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_necromancer_astro_caster", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_necromancer_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_necromancer_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_noob_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_noob_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_noobhero_greekhero", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_noobhero_mailboy", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_old_alchemist_Gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_old_alchemist_OldPainter", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_old_alchemist_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_old_alchemist_galaxy", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_orbmage_merry_mage", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_orbmage_orb_juggler", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_owlbear_diamond", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_owlbear_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_owlbear_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_owlbear_snowlbear", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_owlbear_snuggle_bear", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_paladin_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_paladin_forest_warden", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_paladin_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_paladin_pizza_paladin", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pancakes_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pancakes_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pandamage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pandamage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pandamage_trickortreat", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pandamage_tubby_chocolatier", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pantherstalker_diamond", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pantherstalker_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pantherstalker_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pantherstalker_polar_panther", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pirate_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pirate_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pixie_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pixie_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pixie_peevish_permafrost", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pixie_punk", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pixie_zombie", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_plague_doctor_cirque_doctor", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_plague_doctor_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_plague_doctor_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_plunger_boi_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_plunger_boi_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_poison_mage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_poisonmage_cheesymage", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_poisonmage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_poisonmage_scienceofchaos", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_portal_architect_Gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_portal_architect_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_princess_buttercup_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_princess_buttercup_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_princess_buttercup_mermaid", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_princess_buttercup_prom_princess", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_princess_portal_princesstoberfest", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_professor_mcgonagall_card_binder", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_professor_mcgonagall_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_professor_mcgonagall_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_profmcgonagall_summerreading", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pumbaa_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pumbaa_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pumbaa_hula_dancer", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_pumbaa_sumo", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_queen_bruja_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_queen_bruja_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_queen_bruja_magical_girl", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_rebel_LightningStriker", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_rebel_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_rebel_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_rebel_nightelf", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_rebel_sylvan_stalker", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_robot_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_robot_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_rocketsheep_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_rocketsheep_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_scarred_brawler_dj_brawla", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_scarred_brawler_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_scarred_brawler_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_scarred_brawler_scottishbrawler", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_scorpion_prince_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_scorpion_prince_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_serpent_king_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_serpent_king_serpent_queen", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_serpentking_diamond", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_serpentking_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_serpentking_metal", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_shark_tank_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_shark_tank_finned_physician", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_shark_tank_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_shield_breaker_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_shield_breaker_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_shining_guardian_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_shining_guardian_frosted_lamp", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_shining_guardian_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_sizzle_phoenix_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_sizzle_phoenix_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_skeleton_king_2_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_skeleton_king_2_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_skeleton_king_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_skeleton_king_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_skeleton_king_lifeguard", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_skeleton_king_pumpkin", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_snail_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_snail_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_snail_speed_demon", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_snowhulk_diamond", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_snowhulk_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_snowhulk_geodeberg", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_snowhulk_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_snowhulk_watermelon", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_sorceress_poolfashionista", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_soul_collector_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_soul_collector_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_soul_collector_oasis_explorer", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_spark_phoenix_edmphoenix", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_spark_phoenix_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_spark_phoenix_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_sparkphoenix_basketballallstar", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_splash_phoenix_blues", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_splash_phoenix_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_splash_phoenix_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_splash_phoenix_volleyballphoenix", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_squid_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_squid_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_stage_magician_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_stage_magician_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_stoic_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_stoic_mankini", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_stoick_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_stoick_jinglebeard", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_stoick_stpatricksday", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_sumo_sloth_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_sumo_sloth_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_surge_pheonix_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_swash_buckler_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_swash_buckler_seven_sea_samurai", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_swashbuckler_fancy", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_swashbuckler_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_tabbigail_cauldron_kitty", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_tabbigail_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_tabbigail_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_the_beast_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_the_beast_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_the_beast_hawaiin_cluber", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_thebeast_samuraiprince", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_tiger_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_tiger_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_turtle_samurai_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_turtle_samurai_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_turtle_samurai_zombie", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_twin_trackers_bedfighters", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_twin_trackers_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_twin_trackers_twin_welders", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_unicorn_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_valkyrie_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_valkyrie_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_vampire_bunny_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_vampire_bunny_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_vampire_bunny_skibunny", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_veteran_captain_evil_vet", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_veteran_captain_gentleman_captain", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_veteran_captain_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_vetran_captain_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_viking_shieldmaiden_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_viking_shieldmaiden_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_viking_shieldmaiden_shieldvalkyrie", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_viper_prince_galaxy", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_voodoo_princess_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_voodoo_princess_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_voodoo_princess_newwaveempress", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_warpmage_diamond", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_warpmage_finesse_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_warpmage_focus_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_warpmage_fury_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_warpmage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_warpmage_warphero", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_elemental_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_elemental_gingerbread", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_elemental_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_elemental_oasisdjinn", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_elemental_stained_glass", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_mage_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_mage_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_sorceress_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_sorceress_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_water_sorceress_spring_sorceress", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wild_cyote_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wild_cyote_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wile_e_coyote_black_sheep", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wile_e_coyote_lederhosenfox", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wisp_autumn", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wisp_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wisp_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wisp_mermaid", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wisp_safety_wisp", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wisp_sun", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wizard_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wizard_swamp_hermit", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wizard_whitewizard", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_worgen_beast_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_worgen_beast_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_worgen_beast_hotdog", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_worgen_beast_wolfclaw", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wraith_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wraith_gardenwraith", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_wraith_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_yeti_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_yeti_gold", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_yoda_denim_hermit", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_yoda_evil", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_yoda_fighting_hermit", "ui/external_unit_icons.atlas");
        resIDsToAtlas.put("external_unit_icons/external_unit_icons/unit_yoda_gold", "ui/external_unit_icons.atlas");
    }

    private static final void initResIDsexternalwar() {
        resIDsToAtlas.put("external_war/external_war/ArrowLoss", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/ArrowRed", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Attack_Credit_Bank", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/DamageTower_Finesse", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/DamageTower_Focus", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/DamageTower_Fury", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/FortificationTower_MoreDamage", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/FortificationTower_MoreEnergy", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/FortificationTower_MoreHP", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildChest", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildLevel_FortressDifficulty", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerk_AttackPointGeneration", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerk_DefensiveTeams", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerk_IncreasedPurpleDrops", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerk_InitialAttackPoints", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerk_MaxAttackPoints", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerk_MaxMembers", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_AddTorches", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_AttackTokens", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_BonusCampaignXP", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_DefenseTokens", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_DragonDiscount", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_DungeonSightBoss", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_DungeonSightEndless", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_DungeonSightEndlessGreen", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_DungeonSightEpic", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_DungeonSpeed", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_DungeonTraining", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_FortressVictory", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_ImprovedGuildCheckIn", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_IncreaseHireableMercs", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_IncreaseTorchSizeBoss", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_IncreaseTorchSizeEndless", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_IncreaseTorchSizeEndlessGreen", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_IncreaseTorchSizeEpic", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_IncreasedDaily_RaidTickets", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_MerchantDiscount", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_PL_AutoRefresh", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_PortalLordSlotIncreaseEasy", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_ReduceMercRefreshTimer", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_ReduceSkipFloorCost", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_RemoveBlueItems", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_TradeDiscount", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildPerks_TrapDisarm", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildWarMap", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildWarMap_Desolate", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildWarMap_V2", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/GuildWar_VS", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Collapse_Blue", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Collapse_Red", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level1_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level1_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level1_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level2_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level2_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level2_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level3_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level3_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level3_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level4_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level4_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level4_Red_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level4_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level5_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level5_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level5_Red_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Desolate_Level5_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level1_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level1_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level1_Red_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level1_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level2_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level2_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level2_Red_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level2_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level3_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level3_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level3_Red_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level3_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level4_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level4_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level4_Red_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level4_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level5_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level5_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level5_Red_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Keep_Level5_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Collapse_Finesse", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Collapse_Focus", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Collapse_Fury", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level1_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level1_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level1_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level2_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level2_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level2_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level3_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level3_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level3_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level4_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level4_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level4_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level5_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level5_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Desolate_Level5_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level1_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level1_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level1_Red_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level1_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level2_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level2_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level3_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level3_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level4_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level4_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level5_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/MageTower_Level5_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Collapse_Blue", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Collapse_Red", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level1_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level1_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level1_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level2_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level2_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level2_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level3_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level3_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level3_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level4_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level4_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level4_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level5_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level5_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Desolate_Level5_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level1_Blue_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level1_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level1_Red_Base", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level1_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level2_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level2_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level3_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level3_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level4_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level4_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level5_Blue", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level5_Blue_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/NormalTower_Level5_Red_Tower", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/SuppressionTower_ExtraStamina", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/SuppressionTower_LessEnergy", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/SuppressionTower_LessHP", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Trophy_ExtraLargeTrophy", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Trophy_LargeTrophy", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Trophy_MediumTrophy", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/Trophy_SmallTrophy", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/WinLoss", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/attacks", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_shield", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_shield_broken", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_sword", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_1", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_10", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_11", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_2", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_3", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_4", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_5", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_6", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_7", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_8", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/blue_tower_pos_9", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/defensive_teams", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/flee_red", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/flee_white", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/guildtower_target", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/heroes_on_attack", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/icon_back_button", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/icon_eye", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/icon_gift", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/icon_help", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/icon_logs", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/icon_members", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/icon_shop", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/icon_war_crown", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/new_war_hud", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/new_war_hud_down", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/postgame_guild_tower_left", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/postgame_tower_left_destroyed", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/postgame_tower_right", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/postgame_tower_right_destroyed_red", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/postgame_tower_right_in_tact", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_1", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_10", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_11", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_2", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_3", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_4", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_5", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_6", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_7", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_8", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/red_tower_pos_9", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/stamp_toxic_miasma", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/sword_blue_broken", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/tower_loss", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/tower_victory", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/war_box", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/war_hud_gloss", "ui/external_war.atlas");
        resIDsToAtlas.put("external_war/external_war/war_vs_container", "ui/external_war.atlas");
    }

    private static final void initResIDsfightpit() {
        resIDsToAtlas.put("base/fightpit/list_arrow", "ui/base.atlas");
        resIDsToAtlas.put("base/fightpit/new_reserved", "ui/base.atlas");
        resIDsToAtlas.put("base/fightpit/token_fight_pit", "ui/base.atlas");
    }

    private static final void initResIDsgearstate() {
        resIDsToAtlas.put("base/gear_state/border_highlight", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/border_highlight_red", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/gear_unavailable", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/item_frame", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/item_frame_thick", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/item_frame_thin", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/item_frament", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/item_guild_icon", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/item_scroll", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/item_scroll_scrap", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/item_skin", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/tip_equip_gear", "ui/base.atlas");
        resIDsToAtlas.put("base/gear_state/vortex_Glow_Soft", "ui/base.atlas");
    }

    private static final void initResIDsguildicons() {
        resIDsToAtlas.put("base/guild_icons/GuildIcon_DragonKing", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/GuildIcon_DungeonLord", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/GuildIcon_ForestMaster", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/GuildIcon_GrandMonarch", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/GuildIcon_GreatApe", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/GuildIcon_ShrineGoddess", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_Ankh", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_CactusHelmet", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_Cattlesnake", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_CowSkull", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_CowboyHelm", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_CrystalHeart", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_EagleFeather", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_LevelCap", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_PoisonBooze", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_RedOrb", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_RevolverWand", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/Item_Spurs", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/WarBorder_basic", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/WarBorder_crown", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_Gauze", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_Hieroglyphics", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_Hourglass", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_Khopesh", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_Lighter", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_PointedHelmet", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_Pyramid", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_Snakesword", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_Snakewhip", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_Terrarium", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_arcane_codex", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_artisans_touch", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_banes_breath", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_berserkers_frenzy", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_conquerors_wrath", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_deep_hammer", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_depleted_shard", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_dragon_king", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_dwarven_blade", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_elementalist_cane", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_emblem_of_bees", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_emblem_of_dragons", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_emblem_of_ducks", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_emblem_of_elements", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_emblem_of_gears", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_emblem_of_heroes", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_emblem_of_kings", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_emblem_of_magic", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_emblem_of_necromancy", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_endless_hourglass", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_eye_of_the_keen", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_grand_monarch", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_great_ape", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_guild_icon", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_heroes_edges", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_kathos_root", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_leather_bandolier", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_lunestra_mirror", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_lunestras_brilliance", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_lunestras_oculus", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_maliks_signet", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_maliks_wardrums", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_orb_of_elements", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_ravenclaw_fetish", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_relic_of_the_wise_king", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_ring_of_insight", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_rod_of_cunning", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_scribes_journal", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_serpents_kiss", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_serrated_dagger", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_sinners_remorse", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_totem_of_rae", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_icons/item_vanquisher_amulet", "ui/base.atlas");
    }

    private static final void initResIDsguildshop() {
        resIDsToAtlas.put("base/guild_shop/GuildPerk_GuildShop", "ui/base.atlas");
        resIDsToAtlas.put("base/guild_shop/icon_scrip", "ui/base.atlas");
    }

    private static final void initResIDsheroportrait() {
        resIDsToAtlas.put("base/hero_portrait/agro_bottom_layer_container", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/agro_second_layer_alpha", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/agro_third_layer_agro_bar", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/agro_top_layer_gloss", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/ascensionBorder", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/bg_finesse", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/bg_focus", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/bg_fury", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/bg_npc", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/boss", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/boss_fr", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/boss_frame", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/boss_gr", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/boss_sp", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/empty_unit", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/epic_empty", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/epic_gem", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/epic_item", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/epic_selected", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_0", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_1", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_10", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_11", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_12", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_13", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_14", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_2", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_3", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_4", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_5", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_6", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_7", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_8", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/gold_progression_boarder_9", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_button_frame", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_button_slot", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_contest_sign_icon", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_damaged", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_eight", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_eleven", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_five", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_four", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_fourteen", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_nine", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_one", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_seven", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_six", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_ten", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_thirteen", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_three", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_twelve", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_two", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_rarity_zero", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_selected", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_status_bar", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/hero_status_bar_single", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_aggro", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_dead", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_dead_fr", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_dead_gm", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_dead_sp", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_used", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_used_french", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_used_german", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_used_spanish", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/icon_xp", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/job_board_plus", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/placeholder_unit", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/progress_health", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/progress_mana", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_portrait/progress_threat", "ui/base.atlas");
    }

    private static final void initResIDsheroskills() {
        resIDsToAtlas.put("base/hero_skills/Antihero_Skill1", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/Antihero_Skill2", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/House_Skill1", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/House_Skill2", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/MotherNature_Skill1", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/MotherNature_Skill2", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/skill_crazed", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/skill_cursed", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/skill_dodge", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/skill_heavy", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/skill_mana_vamp", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/skill_medic", "ui/base.atlas");
        resIDsToAtlas.put("base/hero_skills/skill_unknown", "ui/base.atlas");
    }

    private static final void initResIDshowtoplay() {
        resIDsToAtlas.put("base/how_to_play/crypt_about", "ui/base.atlas");
        resIDsToAtlas.put("base/how_to_play/info_button_glow", "ui/base.atlas");
    }

    private static final void initResIDsitems() {
        resIDsToAtlas.put("base/items/Item_Defensive_Candelabra", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_belt_and_pouches", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_boot_knife", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_champion_s_girdle", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_crude_ruinstick", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_dwarven_blade", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_focus_pendant", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_guardian_stone", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_kathos_root", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_leather_bound_tome", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_leather_scale_vest", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_lunestras_brilliance", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_padded_vest", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_simple_trinket", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_spiked_pommel", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_totem_of_warding", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_vanquisher_amulet", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_will_of_the_dying", "ui/base.atlas");
        resIDsToAtlas.put("base/items/item_wisdoms_teaching", "ui/base.atlas");
    }

    private static final void initResIDsmail() {
        resIDsToAtlas.put("base/mail/icon_battle_arena", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_chat_silence", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_defeat_by_another", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_defended", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_general_purchase", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_global_mail", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_guild_gifts", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_mercenary", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_merged", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_new_user_rewards", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_new_user_tips", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_new_user_welcome", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_special_event_first_daily_purchase", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_special_event_team_level_challenge", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_split", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_system_message", "ui/base.atlas");
        resIDsToAtlas.put("base/mail/icon_vip_bonus_diamonds", "ui/base.atlas");
    }

    private static final void initResIDsmainscreen() {
        resIDsToAtlas.put("base/mainscreen/RoyalTournament", "ui/base.atlas");
        resIDsToAtlas.put("base/mainscreen/arena", "ui/base.atlas");
        resIDsToAtlas.put("base/mainscreen/black_market", "ui/base.atlas");
        resIDsToAtlas.put("base/mainscreen/challenges", "ui/base.atlas");
        resIDsToAtlas.put("base/mainscreen/expedition", "ui/base.atlas");
        resIDsToAtlas.put("base/mainscreen/guild_shop", "ui/base.atlas");
        resIDsToAtlas.put("base/mainscreen/label", "ui/base.atlas");
        resIDsToAtlas.put("base/mainscreen/mountain", "ui/base.atlas");
        resIDsToAtlas.put("base/mainscreen/peddler", "ui/base.atlas");
    }

    private static final void initResIDsnarrators() {
        resIDsToAtlas.put("base/narrators/narrator_antihero_frame", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_dragon_lady_frame", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_dumbledore_frame", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_header_panel", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_header_panel_b", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_house_frame", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_icon_paladin_frame", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_mother_nature_frame", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_none", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_text_panel", "ui/base.atlas");
        resIDsToAtlas.put("base/narrators/narrator_unknown_entity_frame", "ui/base.atlas");
    }

    private static final void initResIDsnewherochooser() {
        resIDsToAtlas.put("base/new_hero_chooser/_front1back", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/_front3back", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/_front4back", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/aspect_diagram", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/aspect_finesse", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/aspect_focus", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/aspect_fury", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/header", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/header_tab", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/hero_selected", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/hire_mercinary_highlight", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/icon_control", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/icon_damage", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/icon_support", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/icon_tank", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/threefront2back", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/tooltip_choose_hero", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/tooltip_notch", "ui/base.atlas");
        resIDsToAtlas.put("base/new_hero_chooser/tooltip_notch_long", "ui/base.atlas");
    }

    private static final void initResIDspanels() {
        resIDsToAtlas.put("base/panels/background", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/background_gradient_texture", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/bg", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/long_tap", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/notch", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_bg", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_chat_check_in", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_chat_dark", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_chat_dark_thread", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_chat_light", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_chat_light_thread", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_chat_opaque_thread", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_checkbox", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_chest_item", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_error", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_fade", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_header", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_sale", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_shadow", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_sub", "ui/base.atlas");
        resIDsToAtlas.put("base/panels/panel_thick", "ui/base.atlas");
    }

    private static final void initResIDspostgametips() {
        resIDsToAtlas.put("base/postgame_tips/aspect_fury", "ui/base.atlas");
        resIDsToAtlas.put("base/postgame_tips/item_manablade", "ui/base.atlas");
        resIDsToAtlas.put("base/postgame_tips/tip_evolve_heroes", "ui/base.atlas");
        resIDsToAtlas.put("base/postgame_tips/tip_level_up_heroes", "ui/base.atlas");
        resIDsToAtlas.put("base/postgame_tips/tip_upgrade_skills", "ui/base.atlas");
    }

    private static final void initResIDsprestigeitemicons() {
        resIDsToAtlas.put("base/prestige_item_icons/wings_angel", "ui/base.atlas");
        resIDsToAtlas.put("base/prestige_item_icons/wings_bat", "ui/base.atlas");
        resIDsToAtlas.put("base/prestige_item_icons/wings_monarchbutterfly", "ui/base.atlas");
        resIDsToAtlas.put("base/prestige_item_icons/wings_parrot", "ui/base.atlas");
        resIDsToAtlas.put("base/prestige_item_icons/wings_puppyretriever", "ui/base.atlas");
        resIDsToAtlas.put("base/prestige_item_icons/wings_rainbowbutterfly", "ui/base.atlas");
    }

    private static final void initResIDsquests() {
        resIDsToAtlas.put("base/quests/GuildScrip_DailyQuest", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_camp_fights10", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_camp_fights3", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_expeditions", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_fight_in_fortress", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_fight_pit", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_mountain2", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quest_dungeon_torch", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quest_free_stamina", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quest_mercenary", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quests_alchemy", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quests_challenges", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quests_challenges_x5", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quests_free_daily_raid", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quests_month_deal", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quests_tournament", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_quets_trasure_hunter", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/icon_upgrade_skill", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/unit_boss_random", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/unit_random", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/weekly_quest_barstar", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/weekly_quest_barstar_complete", "ui/base.atlas");
        resIDsToAtlas.put("base/quests/weekly_quest_progress_bar", "ui/base.atlas");
    }

    private static final void initResIDsrace() {
        resIDsToAtlas.put("base/race/race_beast", "ui/base.atlas");
        resIDsToAtlas.put("base/race/race_dwarf", "ui/base.atlas");
        resIDsToAtlas.put("base/race/race_elemental", "ui/base.atlas");
        resIDsToAtlas.put("base/race/race_elf", "ui/base.atlas");
        resIDsToAtlas.put("base/race/race_human", "ui/base.atlas");
        resIDsToAtlas.put("base/race/race_titan", "ui/base.atlas");
    }

    private static final void initResIDsredprogression() {
        resIDsToAtlas.put("base/red_progression/DAMAGE_BARBARIAN", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/DAMAGE_BARBARIAN_ICON", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/DAMAGE_DUELIST", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/DAMAGE_DUELIST_ICON", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/SUPPORT_DRUID", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/SUPPORT_DRUID_ICON", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/SUPPORT_SORCERER", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/SUPPORT_SORCERER_ICON", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/TANK_PALADIN", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/TANK_PALADIN_ICON", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/TANK_WARLORD", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/TANK_WARLORD_ICON", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/aspect_ball", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/both_resist", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/damage_empty", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/damage_full", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_BG_0", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_BG_1", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_BG_2", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_damage_cat", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_damage_eagle", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_damage_shark", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_damage_wild_boar", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_damage_wolf", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_holder", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_holder_glow", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_icon", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_support_fox", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_support_frog", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_support_otter", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_support_owl", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_support_squirrel", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_tank_beetle", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_tank_elephant", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_tank_hippo", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_tank_lion", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_tank_turtle", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_wild_butterfly", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_wild_chameleon", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_wild_honey_badger", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_wild_llama", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/essence_wild_platypus", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/finesse_ball", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/focus_ball", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/fury_ball", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/honor_damage_types", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/icon_buy_plus", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/magic_damage", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/magic_resist", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/physical_damage", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/physical_resist", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/portrait_essence_ascension_blue", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/portrait_essence_ascension_green", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/portrait_essence_ascension_purple", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/portrait_essence_ascension_red", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/portrait_essence_gold_2_bluea", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/portrait_essence_gold_2_greena", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/portrait_essence_gold_2_purplea", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/portrait_essence_gold_2_reda", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/support_empty", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/support_full", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/tank_empty", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/tank_full", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/true_damage", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/wild_ball", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/wild_essence_BG_0", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/wild_essence_BG_1", "ui/base.atlas");
        resIDsToAtlas.put("base/red_progression/wild_essence_BG_2", "ui/base.atlas");
    }

    private static final void initResIDsretheme() {
        resIDsToAtlas.put("base/retheme/button_arrow_left_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_arrow_left_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_arrow_right", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_arrow_right_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_arrow_right_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_circular_gray_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_circular_gray_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_circular_green_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_circular_green_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_circular_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_circular_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_circular_red_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_circular_red_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_square_closed_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_square_closed_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_gray_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_gray_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_green_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_green_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_green_pressed", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_orange_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_orange_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_orange_pressed", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_pressed", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_red_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_red_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_red_pressed", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_white_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_standard_white_pressed", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_tab_standard_off", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_tab_standard_on", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/button_tab_standard_pressed", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/filter_arrow", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/light_resource_bg", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/main_bg", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/main_bg_texture", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/main_header", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/main_header_victory", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/main_screen_resource_panel", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/map_bottom_hud", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/map_hud_button_selected", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/map_hud_divider", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/map_resource_header", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/resource_panel", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/scrolling_panel_dark", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/scrolling_panel_light", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/sort_panel", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/tournament_scrolling_panel_dark", "ui/base.atlas");
        resIDsToAtlas.put("base/retheme/tournament_scrolling_panel_light", "ui/base.atlas");
    }
}
