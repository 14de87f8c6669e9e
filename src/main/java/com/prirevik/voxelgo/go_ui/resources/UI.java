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

}
