/*
 * Names each particle effect and maps it to the name of the atlas file its images come from. The
 * constants are built first, and then the static block fills a private lookup table with one entry
 * per constant, which getAtlasName reads. getAllValues hands out one array of the constants that
 * is cached when the class loads. Many effects share one atlas, so the table maps many constants
 * to the same name.
 */
package com.prirevik.voxelgo.g2d;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Declaration order fixes each constant's ordinal and its index in the array from getAllValues, so
 * reordering or inserting constants shifts both.
 */
public enum ParticleType {
    /**
     * Each constant below has exactly one put in the static block. A new constant with no matching
     * put makes getAtlasName return null for it.
     */
    Campaign_portal_motes,
    Chest_drop_dust,
    Chest_idle_glow,
    Chest_tapped,
    Chest_tapped_item,
    Chest_tapped_item_good,
    Chest_tapped_item_great,
    Chest_tapped_item_normal,
    Crafting_Flash,
    EvolvedHero,
    Glow,
    GotReward,
    HeroBG_Cube,
    Minimap_Stream,
    NewHero,
    PromotedHero,
    Shop_lampFlicker,
    SignIn_sparkle,
    Torch_burning,
    Torch_depletion,
    TowerFlames_Green,
    TowerFlames_Red,
    Trail_Cube,
    UI_Chest_FLASH_Cube,
    Victory_StarBurst,
    cave_core_01,
    channel_skill_activate,
    chestSparkle,
    combat_near_death,
    combat_near_death_pulseRing,
    combat_near_death_pulseRing_B,
    combat_skill_activated2,
    combat_skill_pulseOnly,
    combat_skill_pulseOnly_RED,
    combat_skill_ready,
    combat_skill_ready_surge,
    combat_skill_rotateOnly,
    combat_skill_rotateOnly_RED,
    combat_skill_switchOff,
    dailygift_glow,
    dailygift_glow_top,
    dungeon_tappable_dust,
    dungeon_tappable_glow_cap,
    epic_alchemist_breaking_burst,
    epic_alchemist_bubble,
    epic_alchemist_crystal_glow,
    epic_alchemist_crystal_shine,
    epic_alchemist_evolved_flare,
    epic_alchemist_potion_up_blue,
    epic_alchemist_potion_up_purple,
    epic_alchemist_potion_up_red,
    epic_alchemist_redcrystal_fade_out,
    epic_alchemist_smoke,
    expedition_checkmark,
    expedition_chestglow,
    fightpit_confetti_blue,
    fightpit_confetti_bronze,
    fightpit_confetti_copper,
    fightpit_confetti_gold,
    fightpit_confetti_purple,
    fightpit_confetti_silver,
    finesse_notification,
    focus_notification,
    forge_poof,
    forge_ui,
    fury_notification,
    guildshop_vfx_dust_motes,
    guildshop_vfx_fireplace,
    guildshop_vfx_hanging_candles,
    guildshop_vfx_table_candles,
    heroEvolve_whirl_BG,
    heroEvolve_whirl_FR,
    hero_levelup_swirl,
    hero_levelup_swirl_behind,
    hero_levelup_swirl_front,
    icon_select,
    lampFlicker,
    red_flare_button,
    red_glow_bg_char,
    red_square_spark,
    royaltournament_confetti,
    royaltournament_dust_poof,
    spinElectroEdges_01,
    spinElectroMotes_01,
    spinFire_01,
    swirl_A_Cube,
    swirl_C_Cube,
    swirl_D_Cube,
    team_up_starbust,
    tower_green,
    tower_red,
    ui_campaign_ring,
    vip_up_hit,
    vip_up_starbust;

    /**
     * Filled once from values() during class initialization, after all constants exist. values()
     * builds a new array on every call, but this one is built only here and then reused.
     */
    private static ParticleType[] allValues = values();
    /**
     * Declared before the static block that fills it, because static initializers run in textual
     * order and the block would otherwise find it null. Keys are the constants and values are
     * atlas file names. It is written only during class initialization and only read after that.
     */
    private static Map<ParticleType, String> atlasByType = new HashMap<ParticleType, String>();

    static {
        EnumSet.noneOf(ParticleType.class);
        // Each put binds one constant to one atlas name, and a second put for the same constant
        // would replace the first, so the later line would win. Example: after this block,
        // getAtlasName(Chest_tapped) finds this group's entry and returns "chest.atlas".
        atlasByType.put(Campaign_portal_motes, "main_screen.atlas");
        atlasByType.put(Chest_drop_dust, "chest.atlas");
        atlasByType.put(Chest_idle_glow, "chest.atlas");
        atlasByType.put(Chest_tapped, "chest.atlas");
        atlasByType.put(Chest_tapped_item, "chest.atlas");
        atlasByType.put(Chest_tapped_item_good, "chest.atlas");
        atlasByType.put(Chest_tapped_item_great, "chest.atlas");
        atlasByType.put(Chest_tapped_item_normal, "chest.atlas");
        atlasByType.put(Crafting_Flash, "reward.atlas");
        atlasByType.put(EvolvedHero, "reward.atlas");
        atlasByType.put(Glow, "main_screen.atlas");
        atlasByType.put(GotReward, "reward.atlas");
        atlasByType.put(HeroBG_Cube, "hero_bg.atlas");
        atlasByType.put(Minimap_Stream, "dungeon.atlas");
        atlasByType.put(NewHero, "reward.atlas");
        atlasByType.put(PromotedHero, "reward.atlas");
        atlasByType.put(Shop_lampFlicker, "main_screen.atlas");
        atlasByType.put(SignIn_sparkle, "sign_in.atlas");
        atlasByType.put(Torch_burning, "dungeon.atlas");
        atlasByType.put(Torch_depletion, "dungeon.atlas");
        atlasByType.put(TowerFlames_Green, "war.atlas");
        atlasByType.put(TowerFlames_Red, "war.atlas");
        atlasByType.put(Trail_Cube, "promote.atlas");
        atlasByType.put(UI_Chest_FLASH_Cube, "promote.atlas");
        atlasByType.put(Victory_StarBurst, "reward.atlas");
        atlasByType.put(cave_core_01, "main_screen.atlas");
        atlasByType.put(channel_skill_activate, "combat.atlas");
        atlasByType.put(chestSparkle, "main_screen.atlas");
        atlasByType.put(combat_near_death, "combat.atlas");
        atlasByType.put(combat_near_death_pulseRing, "combat.atlas");
        atlasByType.put(combat_near_death_pulseRing_B, "combat.atlas");
        atlasByType.put(combat_skill_activated2, "combat.atlas");
        atlasByType.put(combat_skill_pulseOnly, "combat.atlas");
        atlasByType.put(combat_skill_pulseOnly_RED, "combat.atlas");
        atlasByType.put(combat_skill_ready, "combat.atlas");
        atlasByType.put(combat_skill_ready_surge, "combat.atlas");
        atlasByType.put(combat_skill_rotateOnly, "combat.atlas");
        atlasByType.put(combat_skill_rotateOnly_RED, "combat.atlas");
        atlasByType.put(combat_skill_switchOff, "combat.atlas");
        atlasByType.put(dailygift_glow, "main_screen.atlas");
        atlasByType.put(dailygift_glow_top, "main_screen.atlas");
        atlasByType.put(dungeon_tappable_dust, "dungeon.atlas");
        atlasByType.put(dungeon_tappable_glow_cap, "dungeon.atlas");
        atlasByType.put(epic_alchemist_breaking_burst, "epic_alchemist.atlas");
        atlasByType.put(epic_alchemist_bubble, "epic_alchemist.atlas");
        atlasByType.put(epic_alchemist_crystal_glow, "epic_alchemist.atlas");
        atlasByType.put(epic_alchemist_crystal_shine, "epic_alchemist.atlas");
        atlasByType.put(epic_alchemist_evolved_flare, "epic_alchemist.atlas");
        atlasByType.put(epic_alchemist_potion_up_blue, "epic_alchemist.atlas");
        atlasByType.put(epic_alchemist_potion_up_purple, "epic_alchemist.atlas");
        atlasByType.put(epic_alchemist_potion_up_red, "epic_alchemist.atlas");
        atlasByType.put(epic_alchemist_redcrystal_fade_out, "epic_alchemist.atlas");
        atlasByType.put(epic_alchemist_smoke, "epic_alchemist.atlas");
        atlasByType.put(expedition_checkmark, "expedition.atlas");
        atlasByType.put(expedition_chestglow, "expedition.atlas");
        atlasByType.put(fightpit_confetti_blue, "fight_pit.atlas");
        atlasByType.put(fightpit_confetti_bronze, "fight_pit.atlas");
        atlasByType.put(fightpit_confetti_copper, "fight_pit.atlas");
        atlasByType.put(fightpit_confetti_gold, "fight_pit.atlas");
        atlasByType.put(fightpit_confetti_purple, "fight_pit.atlas");
        atlasByType.put(fightpit_confetti_silver, "fight_pit.atlas");
        atlasByType.put(finesse_notification, "faction.atlas");
        atlasByType.put(focus_notification, "faction.atlas");
        // forge_poof and forge_ui map to "dungeon.atlas", so the table, not the constant's name
        // prefix, decides which atlas an effect uses.
        atlasByType.put(forge_poof, "dungeon.atlas");
        atlasByType.put(forge_ui, "dungeon.atlas");
        atlasByType.put(fury_notification, "faction.atlas");
        atlasByType.put(guildshop_vfx_dust_motes, "guild_shop.atlas");
        atlasByType.put(guildshop_vfx_fireplace, "guild_shop.atlas");
        atlasByType.put(guildshop_vfx_hanging_candles, "guild_shop.atlas");
        atlasByType.put(guildshop_vfx_table_candles, "guild_shop.atlas");
        atlasByType.put(heroEvolve_whirl_BG, "level_up.atlas");
        atlasByType.put(heroEvolve_whirl_FR, "level_up.atlas");
        atlasByType.put(hero_levelup_swirl, "level_up.atlas");
        atlasByType.put(hero_levelup_swirl_behind, "level_up.atlas");
        atlasByType.put(hero_levelup_swirl_front, "level_up.atlas");
        atlasByType.put(icon_select, "faction.atlas");
        atlasByType.put(lampFlicker, "main_screen.atlas");
        atlasByType.put(red_flare_button, "red_progression.atlas");
        atlasByType.put(red_glow_bg_char, "red_progression.atlas");
        atlasByType.put(red_square_spark, "red_progression.atlas");
        atlasByType.put(royaltournament_confetti, "royal_tournament.atlas");
        atlasByType.put(royaltournament_dust_poof, "royal_tournament.atlas");
        atlasByType.put(spinElectroEdges_01, "main_screen.atlas");
        atlasByType.put(spinElectroMotes_01, "main_screen.atlas");
        atlasByType.put(spinFire_01, "main_screen.atlas");
        atlasByType.put(swirl_A_Cube, "promote.atlas");
        atlasByType.put(swirl_C_Cube, "promote.atlas");
        atlasByType.put(swirl_D_Cube, "promote.atlas");
        // team_up_starbust and both vip_up_ constants share "level_up.atlas" with the hero
        // level-up and evolve swirls.
        atlasByType.put(team_up_starbust, "level_up.atlas");
        atlasByType.put(tower_green, "war.atlas");
        atlasByType.put(tower_red, "war.atlas");
        // ui_campaign_ring is the only constant mapped to "campaign.atlas", while
        // Campaign_portal_motes uses "main_screen.atlas".
        atlasByType.put(ui_campaign_ring, "campaign.atlas");
        atlasByType.put(vip_up_hit, "level_up.atlas");
        atlasByType.put(vip_up_starbust, "level_up.atlas");
    }

    /**
     * Returns the cached array itself rather than a fresh copy, so every caller gets the same
     * instance in declaration order. For example, index 0 is Campaign_portal_motes.
     */
    public static ParticleType[] getAllValues() {
        return allValues;
    }

    /**
     * Looks the constant up in the table filled at class load. Every constant is mapped, so any
     * non-null argument yields an atlas name, for example "war.atlas" for tower_red. A null
     * argument returns null, because HashMap accepts a null key and none was stored.
     */
    public static String getAtlasName(ParticleType p) {
        return atlasByType.get(p);
    }
}
