/*
 * Ties each visual effect constant to the file name of the texture atlas that holds its frames.
 * The static block fills atlasByEffect with one entry per constant when the enum class first
 * initializes, and getAtlasName only reads that map afterwards. getAllValues hands out one array
 * of the constants, built once at class load. Many effects share one atlas: every combat skill
 * effect resolves to "combat.atlas", while ui_campaign_ring is the only effect in
 * "campaign.atlas".
 */
package com.prirevik.voxelgo.hud;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Declaration order sets each constant's ordinal and the order that getAllValues returns, so
 * inserting a constant in the middle shifts the ordinal of every constant after it. A new constant
 * also needs its own put in the static block below, or getAtlasName returns null for it.
 */
public enum EffectAtlas {
	Campaign_portal_motes,
	Chest_drop_dust,
	Chest_idle_glow,
	Chest_tapped,
	Chest_tapped_item,
	Chest_tapped_item_good,
	Chest_tapped_item_great,
	Chest_tapped_item_normal,
	Crafting_Flash,
	EliteStageHourGlass_02,
	EvolvedHero,
	Glow,
	GotReward,
	HeroBG_Cube,
	Minimap_Stream, NewHero, PromotedHero,
	Shop_lampFlicker,
	SignIn_sparkle,
	Torch_burning, Torch_depletion, TowerFlames_Green,
	TowerFlames_Red,
	Trail_Cube,
	UI_Chest_FLASH_Cube, Victory_StarBurst, cave_core_01, 
	channel_skill_activate, chestSparkle,
	combat_near_death,
	combat_near_death_pulseRing, combat_near_death_pulseRing_B,
	combat_skill_activated2,
	combat_skill_pulseOnly, combat_skill_pulseOnly_RED,
	combat_skill_ready,
	combat_skill_ready_surge, combat_skill_rotateOnly,
	combat_skill_rotateOnly_RED,
	combat_skill_switchOff,
	dailygift_glow, dailygift_glow_top, dungeon_tappable_dust, dungeon_tappable_glow_cap, epic_alchemist_breaking_burst,
	epic_alchemist_bubble, epic_alchemist_crystal_glow,
	epic_alchemist_crystal_shine, epic_alchemist_evolved_flare,
	epic_alchemist_potion_up_blue,
	epic_alchemist_potion_up_purple,
	epic_alchemist_potion_up_red,
	epic_alchemist_redcrystal_fade_out, epic_alchemist_smoke, 
	expedition_checkmark, expedition_chestglow, 
	fightpit_confetti_blue, fightpit_confetti_bronze, fightpit_confetti_copper, fightpit_confetti_gold,
	fightpit_confetti_purple, fightpit_confetti_silver, finesse_notification, focus_notification,
	forge_poof, forge_ui, fury_notification, guildshop_vfx_dust_motes, guildshop_vfx_fireplace,
	guildshop_vfx_hanging_candles, guildshop_vfx_table_candles, guildwar_fire,
	heroEvolve_whirl_BG, heroEvolve_whirl_FR,
	hero_levelup_swirl, hero_levelup_swirl_behind,
	hero_levelup_swirl_front, icon_select,
	lampFlicker,
	lava_bubble, lava_edge, lava_glow, old_alchemist_skill1_redbubble_portrait,
	portal_purple, portal_yellow, red_flare_button, red_glow_bg_char, red_square_spark,
	royaltournament_confetti, royaltournament_dust_poof, spinElectroEdges_01, spinElectroMotes_01, spinFire_01, swirl_A_Cube, swirl_C_Cube,
	swirl_D_Cube, target_reticule, team_up_starbust, tower_explosion, tower_green, tower_magic, tower_red, tower_smoke,
	ui_campaign_ring,
	vip_up_hit, vip_up_starbust;


    /**
     * values() builds a new array on each call, but this one is built once and shared.
     * getAllValues returns this same array, so a caller that writes into it changes what every
     * later caller sees. It is assigned before the static block runs because static initializers
     * run in textual order.
     */
    private static EffectAtlas[] allValues = values();
    /**
     * Keys are constants and values are atlas file names such as "chest.atlas". Only the static
     * block below writes to it, and nothing in this enum removes or replaces entries afterwards.
     */
    private static Map<EffectAtlas, String> atlasByEffect;
    
    /**
     * Follows declaration order, from Campaign_portal_motes to vip_up_starbust, with one slot for
     * each of the 106 constants.
     */
    public static EffectAtlas[] getAllValues() {
    	return allValues;
    }

    /**
     * A plain HashMap lookup with no fallback. For example, getAtlasName(Torch_burning) yields
     * "dungeon.atlas". A null argument, or a constant that has no put, yields null, and a caller
     * that loads the named atlas receives that null.
     */
    public static String getAtlasName(EffectAtlas effect) {
        return atlasByEffect.get(effect);
    }
    
    static {
        EnumSet.noneOf(EffectAtlas.class);
        // The map must be created before the puts, because the first put would throw a
        // NullPointerException on a null field. Each of the 106 constants then gets exactly one
        // put, in declaration order, so no key is overwritten and every constant finds a name.
        atlasByEffect = new HashMap<EffectAtlas, String>();
        atlasByEffect.put(Campaign_portal_motes, "main_screen.atlas");
        atlasByEffect.put(Chest_drop_dust, "chest.atlas");
        atlasByEffect.put(Chest_idle_glow, "chest.atlas");
        atlasByEffect.put(Chest_tapped, "chest.atlas");
        atlasByEffect.put(Chest_tapped_item, "chest.atlas");
        atlasByEffect.put(Chest_tapped_item_good, "chest.atlas");
        atlasByEffect.put(Chest_tapped_item_great, "chest.atlas");
        atlasByEffect.put(Chest_tapped_item_normal, "chest.atlas");
        atlasByEffect.put(Crafting_Flash, "reward.atlas");
        atlasByEffect.put(EliteStageHourGlass_02, "main_screen.atlas");
        atlasByEffect.put(EvolvedHero, "reward.atlas");
        atlasByEffect.put(Glow, "main_screen.atlas");
        atlasByEffect.put(GotReward, "reward.atlas");
        atlasByEffect.put(HeroBG_Cube, "hero_bg.atlas");
        atlasByEffect.put(Minimap_Stream, "dungeon.atlas");
        atlasByEffect.put(NewHero, "reward.atlas");
        atlasByEffect.put(PromotedHero, "reward.atlas");
        atlasByEffect.put(Shop_lampFlicker, "main_screen.atlas");
        atlasByEffect.put(SignIn_sparkle, "sign_in.atlas");
        atlasByEffect.put(Torch_burning, "dungeon.atlas");
        atlasByEffect.put(Torch_depletion, "dungeon.atlas");
        // TowerFlames_Green and TowerFlames_Red share "war.atlas" with the lava, portal, reticule
        // and tower effects further down, so all of them draw from that one atlas.
        atlasByEffect.put(TowerFlames_Green, "war.atlas");
        atlasByEffect.put(TowerFlames_Red, "war.atlas");
        atlasByEffect.put(Trail_Cube, "promote.atlas");
        atlasByEffect.put(UI_Chest_FLASH_Cube, "promote.atlas");
        atlasByEffect.put(Victory_StarBurst, "reward.atlas");  
        atlasByEffect.put(cave_core_01, "main_screen.atlas"); 
        // From here through combat_skill_switchOff, every entry resolves to "combat.atlas".
        atlasByEffect.put(channel_skill_activate, "combat.atlas");
        atlasByEffect.put(chestSparkle, "main_screen.atlas");
        atlasByEffect.put(combat_near_death, "combat.atlas");
        atlasByEffect.put(combat_near_death_pulseRing, "combat.atlas");
        atlasByEffect.put(combat_near_death_pulseRing_B, "combat.atlas");
        atlasByEffect.put(combat_skill_activated2, "combat.atlas");
        atlasByEffect.put(combat_skill_pulseOnly, "combat.atlas");
        atlasByEffect.put(combat_skill_pulseOnly_RED, "combat.atlas");
        atlasByEffect.put(combat_skill_ready, "combat.atlas");
        atlasByEffect.put(combat_skill_ready_surge, "combat.atlas");
        atlasByEffect.put(combat_skill_rotateOnly, "combat.atlas");
        atlasByEffect.put(combat_skill_rotateOnly_RED, "combat.atlas");
        atlasByEffect.put(combat_skill_switchOff, "combat.atlas");
        atlasByEffect.put(dailygift_glow, "main_screen.atlas");
        atlasByEffect.put(dailygift_glow_top, "main_screen.atlas");
        atlasByEffect.put(dungeon_tappable_dust, "dungeon.atlas");
        atlasByEffect.put(dungeon_tappable_glow_cap, "dungeon.atlas");
        atlasByEffect.put(epic_alchemist_breaking_burst, "epic_alchemist.atlas");
        atlasByEffect.put(epic_alchemist_bubble, "epic_alchemist.atlas");
        atlasByEffect.put(epic_alchemist_crystal_glow, "epic_alchemist.atlas");
        atlasByEffect.put(epic_alchemist_crystal_shine, "epic_alchemist.atlas");
        atlasByEffect.put(epic_alchemist_evolved_flare, "epic_alchemist.atlas");
        atlasByEffect.put(epic_alchemist_potion_up_blue, "epic_alchemist.atlas");
        atlasByEffect.put(epic_alchemist_potion_up_purple, "epic_alchemist.atlas");
        atlasByEffect.put(epic_alchemist_potion_up_red, "epic_alchemist.atlas");
        atlasByEffect.put(epic_alchemist_redcrystal_fade_out, "epic_alchemist.atlas");
        atlasByEffect.put(epic_alchemist_smoke, "epic_alchemist.atlas");
        atlasByEffect.put(expedition_checkmark, "expedition.atlas");
        atlasByEffect.put(expedition_chestglow, "expedition.atlas");
        atlasByEffect.put(fightpit_confetti_blue, "fight_pit.atlas");
        atlasByEffect.put(fightpit_confetti_bronze, "fight_pit.atlas");
        atlasByEffect.put(fightpit_confetti_copper, "fight_pit.atlas");
        atlasByEffect.put(fightpit_confetti_gold, "fight_pit.atlas");
        atlasByEffect.put(fightpit_confetti_purple, "fight_pit.atlas");
        atlasByEffect.put(fightpit_confetti_silver, "fight_pit.atlas");
        atlasByEffect.put(finesse_notification, "faction.atlas");
        atlasByEffect.put(focus_notification, "faction.atlas");
        // forge_poof and forge_ui live in "dungeon.atlas" rather than in an atlas of their own.
        atlasByEffect.put(forge_poof, "dungeon.atlas");
        atlasByEffect.put(forge_ui, "dungeon.atlas");
        atlasByEffect.put(fury_notification, "faction.atlas");
        atlasByEffect.put(guildshop_vfx_dust_motes, "guild_shop.atlas");
        atlasByEffect.put(guildshop_vfx_fireplace, "guild_shop.atlas");
        atlasByEffect.put(guildshop_vfx_hanging_candles, "guild_shop.atlas");
        atlasByEffect.put(guildshop_vfx_table_candles, "guild_shop.atlas");
        atlasByEffect.put(guildwar_fire, "war.atlas");
        atlasByEffect.put(heroEvolve_whirl_BG, "level_up.atlas");
        atlasByEffect.put(heroEvolve_whirl_FR, "level_up.atlas");
        atlasByEffect.put(hero_levelup_swirl, "level_up.atlas");
        atlasByEffect.put(hero_levelup_swirl_behind, "level_up.atlas");
        atlasByEffect.put(hero_levelup_swirl_front, "level_up.atlas");
        atlasByEffect.put(icon_select, "faction.atlas");
        atlasByEffect.put(lampFlicker, "main_screen.atlas");
        atlasByEffect.put(lava_bubble, "war.atlas");
        atlasByEffect.put(lava_edge, "war.atlas");
        atlasByEffect.put(lava_glow, "war.atlas");
        atlasByEffect.put(old_alchemist_skill1_redbubble_portrait, "old_alchemist.atlas");
        atlasByEffect.put(portal_purple, "war.atlas");
        atlasByEffect.put(portal_yellow, "war.atlas");
        atlasByEffect.put(red_flare_button, "red_progression.atlas");
        atlasByEffect.put(red_glow_bg_char, "red_progression.atlas");
        atlasByEffect.put(red_square_spark, "red_progression.atlas");
        atlasByEffect.put(royaltournament_confetti, "royal_tournament.atlas");
        atlasByEffect.put(royaltournament_dust_poof, "royal_tournament.atlas");
        atlasByEffect.put(spinElectroEdges_01, "main_screen.atlas");
        atlasByEffect.put(spinElectroMotes_01, "main_screen.atlas");
        atlasByEffect.put(spinFire_01, "main_screen.atlas");
        atlasByEffect.put(swirl_A_Cube, "promote.atlas");
        atlasByEffect.put(swirl_C_Cube, "promote.atlas");
        atlasByEffect.put(swirl_D_Cube, "promote.atlas");
        atlasByEffect.put(target_reticule, "war.atlas");
        // team_up_starbust and both vip_up effects share "level_up.atlas" with the hero level-up
        // swirls and the heroEvolve whirls.
        atlasByEffect.put(team_up_starbust, "level_up.atlas");
        atlasByEffect.put(tower_explosion, "war.atlas");
        atlasByEffect.put(tower_green, "war.atlas");
        atlasByEffect.put(tower_magic, "war.atlas");
        atlasByEffect.put(tower_red, "war.atlas");
        atlasByEffect.put(tower_smoke, "war.atlas");
        // Campaign_portal_motes resolves to "main_screen.atlas" instead of this atlas.
        atlasByEffect.put(ui_campaign_ring, "campaign.atlas");
        atlasByEffect.put(vip_up_hit, "level_up.atlas");
        atlasByEffect.put(vip_up_starbust, "level_up.atlas");
    }
}
