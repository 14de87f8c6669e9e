/*
 * Exposes chest path strings two ways: as public String constants that code can reference
 * directly, and through the package-level get method that takes a field name as text. get hands
 * the name to AdNetwork.tryValueOf together with ExternalChestsFields.class and a null fallback,
 * then reads the path from a shared ExternalChestsMap built once when the class initializes. The
 * constants and the map hold the same strings but are separate copies in source, so editing a path
 * in one without the other makes get and the constant disagree.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

import com.prirevik.common.ads.AdNetwork;

/**
 * Atlas region paths for the {@code external_chests} folder.
 */
public final class UI$external_chests {

    /**
     * Each value is external_chests/external_chests/ followed by the field's own name, and
     * ExternalChestsMap binds the enum constant of that same name to the same path, so a renamed
     * field here changes nothing for get unless ExternalChestsFields and ExternalChestsMap change
     * with it.
     */
    public static final String Chest_Gold = "external_chests/external_chests/Chest_Gold";
    public static final String chest_ascension_shards = "external_chests/external_chests/chest_ascension_shards";
    public static final String chest_ascension_shards_closed = "external_chests/external_chests/chest_ascension_shards_closed";
    public static final String chest_ascension_shards_open = "external_chests/external_chests/chest_ascension_shards_open";
    /**
     * The blue, green and red chests have only ajar and open constants, with no closed or bare
     * one.
     */
    public static final String chest_blue_ajar = "external_chests/external_chests/chest_blue_ajar";
    public static final String chest_blue_open = "external_chests/external_chests/chest_blue_open";
    public static final String chest_boss_ajar = "external_chests/external_chests/chest_boss_ajar";
    public static final String chest_boss_dragon_gold_ajar = "external_chests/external_chests/chest_boss_dragon_gold_ajar";
    public static final String chest_boss_dragon_gold_open = "external_chests/external_chests/chest_boss_dragon_gold_open";
    public static final String chest_boss_dragon_silver_ajar = "external_chests/external_chests/chest_boss_dragon_silver_ajar";
    public static final String chest_boss_dragon_silver_open = "external_chests/external_chests/chest_boss_dragon_silver_open";
    public static final String chest_boss_open = "external_chests/external_chests/chest_boss_open";
    public static final String chest_boss_scion_ajar = "external_chests/external_chests/chest_boss_scion_ajar";
    public static final String chest_boss_scion_gold_ajar = "external_chests/external_chests/chest_boss_scion_gold_ajar";
    public static final String chest_boss_scion_gold_open = "external_chests/external_chests/chest_boss_scion_gold_open";
    public static final String chest_boss_scion_open = "external_chests/external_chests/chest_boss_scion_open";
    public static final String chest_boss_wraith_gold_ajar = "external_chests/external_chests/chest_boss_wraith_gold_ajar";
    public static final String chest_boss_wraith_gold_open = "external_chests/external_chests/chest_boss_wraith_gold_open";
    public static final String chest_boss_wraith_silver_ajar = "external_chests/external_chests/chest_boss_wraith_silver_ajar";
    public static final String chest_boss_wraith_silver_open = "external_chests/external_chests/chest_boss_wraith_silver_open";
    public static final String chest_cosmetic_ajar = "external_chests/external_chests/chest_cosmetic_ajar";
    public static final String chest_cosmetic_open = "external_chests/external_chests/chest_cosmetic_open";
    /**
     * Dragon heir, gear and scion constants pair a bare name with an _open name and have no ajar
     * variant.
     */
    public static final String chest_dragon_heir_copper = "external_chests/external_chests/chest_dragon_heir_copper";
    public static final String chest_dragon_heir_copper_open = "external_chests/external_chests/chest_dragon_heir_copper_open";
    public static final String chest_dragon_heir_gold = "external_chests/external_chests/chest_dragon_heir_gold";
    public static final String chest_dragon_heir_gold_open = "external_chests/external_chests/chest_dragon_heir_gold_open";
    public static final String chest_dragon_heir_silver = "external_chests/external_chests/chest_dragon_heir_silver";
    public static final String chest_dragon_heir_silver_open = "external_chests/external_chests/chest_dragon_heir_silver_open";
    public static final String chest_essence_gold_ajar = "external_chests/external_chests/chest_essence_gold_ajar";
    public static final String chest_essence_gold_closed = "external_chests/external_chests/chest_essence_gold_closed";
    public static final String chest_essence_gold_open = "external_chests/external_chests/chest_essence_gold_open";
    public static final String chest_essence_red_ajar = "external_chests/external_chests/chest_essence_red_ajar";
    public static final String chest_essence_red_closed = "external_chests/external_chests/chest_essence_red_closed";
    public static final String chest_essence_red_open = "external_chests/external_chests/chest_essence_red_open";
    public static final String chest_gacha_ball_ajar = "external_chests/external_chests/chest_gacha_ball_ajar";
    public static final String chest_gacha_ball_closed = "external_chests/external_chests/chest_gacha_ball_closed";
    public static final String chest_gacha_ball_open = "external_chests/external_chests/chest_gacha_ball_open";
    /**
     * Field, enum constant and path all use this spelling, and ExternalChestsMap binds the enum
     * constant to the path under that same name.
     */
    public static final String chest_garunteedcosmetic_gold_ajar = "external_chests/external_chests/chest_garunteedcosmetic_gold_ajar";
    public static final String chest_garunteedcosmetic_gold_closed = "external_chests/external_chests/chest_garunteedcosmetic_gold_closed";
    public static final String chest_garunteedcosmetic_gold_open = "external_chests/external_chests/chest_garunteedcosmetic_gold_open";
    public static final String chest_gear_blue = "external_chests/external_chests/chest_gear_blue";
    public static final String chest_gear_blue_open = "external_chests/external_chests/chest_gear_blue_open";
    public static final String chest_gear_copper = "external_chests/external_chests/chest_gear_copper";
    public static final String chest_gear_copper_open = "external_chests/external_chests/chest_gear_copper_open";
    public static final String chest_gear_gold = "external_chests/external_chests/chest_gear_gold";
    public static final String chest_gear_gold_open = "external_chests/external_chests/chest_gear_gold_open";
    public static final String chest_gear_green = "external_chests/external_chests/chest_gear_green";
    public static final String chest_gear_green_open = "external_chests/external_chests/chest_gear_green_open";
    public static final String chest_gear_red = "external_chests/external_chests/chest_gear_red";
    public static final String chest_gear_red_open = "external_chests/external_chests/chest_gear_red_open";
    public static final String chest_gear_silver = "external_chests/external_chests/chest_gear_silver";
    public static final String chest_gear_silver_open = "external_chests/external_chests/chest_gear_silver_open";
    public static final String chest_green_ajar = "external_chests/external_chests/chest_green_ajar";
    public static final String chest_green_open = "external_chests/external_chests/chest_green_open";
    public static final String chest_red_ajar = "external_chests/external_chests/chest_red_ajar";
    public static final String chest_red_open = "external_chests/external_chests/chest_red_open";
    public static final String chest_scion_copper = "external_chests/external_chests/chest_scion_copper";
    public static final String chest_scion_copper_open = "external_chests/external_chests/chest_scion_copper_open";
    public static final String chest_scion_gold = "external_chests/external_chests/chest_scion_gold";
    public static final String chest_scion_gold_open = "external_chests/external_chests/chest_scion_gold_open";
    public static final String chest_scion_silver = "external_chests/external_chests/chest_scion_silver";
    public static final String chest_scion_silver_open = "external_chests/external_chests/chest_scion_silver_open";
    /**
     * cosmetic_gold, cosmetic_hollow and cosmetic_silver have no chest_ prefix and are distinct
     * from chest_cosmetic_ajar and chest_cosmetic_open above.
     */
    public static final String cosmetic_gold_ajar = "external_chests/external_chests/cosmetic_gold_ajar";
    public static final String cosmetic_gold_closed = "external_chests/external_chests/cosmetic_gold_closed";
    public static final String cosmetic_gold_open = "external_chests/external_chests/cosmetic_gold_open";
    public static final String cosmetic_hollow_ajar = "external_chests/external_chests/cosmetic_hollow_ajar";
    public static final String cosmetic_hollow_closed = "external_chests/external_chests/cosmetic_hollow_closed";
    public static final String cosmetic_hollow_open = "external_chests/external_chests/cosmetic_hollow_open";
    public static final String cosmetic_silver_ajar = "external_chests/external_chests/cosmetic_silver_ajar";
    public static final String cosmetic_silver_closed = "external_chests/external_chests/cosmetic_silver_closed";
    public static final String cosmetic_silver_open = "external_chests/external_chests/cosmetic_silver_open";
    public static final String epic_chest_ajar = "external_chests/external_chests/epic_chest_ajar";
    public static final String epic_chest_open = "external_chests/external_chests/epic_chest_open";
    public static final String gacha_chatstamp_ajar = "external_chests/external_chests/gacha_chatstamp_ajar";
    public static final String gacha_chatstamp_closed = "external_chests/external_chests/gacha_chatstamp_closed";
    public static final String gacha_chatstamp_open = "external_chests/external_chests/gacha_chatstamp_open";
    public static final String gacha_color_ajar = "external_chests/external_chests/gacha_color_ajar";
    public static final String gacha_color_closed = "external_chests/external_chests/gacha_color_closed";
    public static final String gacha_color_open = "external_chests/external_chests/gacha_color_open";
    public static final String gacha_portrait_ajar = "external_chests/external_chests/gacha_portrait_ajar";
    public static final String gacha_portrait_closed = "external_chests/external_chests/gacha_portrait_closed";
    public static final String gacha_portrait_open = "external_chests/external_chests/gacha_portrait_open";
    public static final String gold_gacha_ajar = "external_chests/external_chests/gold_gacha_ajar";
    public static final String gold_gacha_closed = "external_chests/external_chests/gold_gacha_closed";
    public static final String gold_gacha_open = "external_chests/external_chests/gold_gacha_open";
    /**
     * Three constants with no closed variant: the bare name, ajar and open.
     */
    public static final String guaranteed_style_chest = "external_chests/external_chests/guaranteed_style_chest";
    public static final String guaranteed_style_chest_ajar = "external_chests/external_chests/guaranteed_style_chest_ajar";
    public static final String guaranteed_style_chest_open = "external_chests/external_chests/guaranteed_style_chest_open";
    public static final String guild_chest_ajar = "external_chests/external_chests/guild_chest_ajar";
    public static final String guild_chest_open = "external_chests/external_chests/guild_chest_open";
    public static final String loot_pinata_ajar = "external_chests/external_chests/loot_pinata_ajar";
    /**
     * loot_pinata_open is the last of the ninety-two constants, one for each put in
     * ExternalChestsMap; keeping both lists the same length and order makes a missing entry easy
     * to spot.
     */
    public static final String loot_pinata_open = "external_chests/external_chests/loot_pinata_open";

    /**
     * Built during class initialization and shared by every get call; it is private and only read
     * after construction, and class initialization completes before get can run, so each call sees
     * the fully filled table.
     */
    private static final EnumMap<ExternalChestsFields, String> map =
            new ExternalChestsMap(ExternalChestsFields.class);

    /**
     * Turns a field name into its path: the name goes to AdNetwork.tryValueOf, and a non-null key
     * is looked up in map. Being protected and static, it is callable from classes in this
     * package.
     */
    protected static String get(String fieldName) {
        // The third argument is null, and the next line treats a null result as no matching key.
        final ExternalChestsFields key = AdNetwork.tryValueOf(ExternalChestsFields.class, fieldName, null);
        // Worked case: if the name resolves to ExternalChestsFields.chest_gear_red, map.get
        // returns "external_chests/external_chests/chest_gear_red", the same string as the
        // chest_gear_red constant.
        if (key != null) {
            // map.get returns null for any ExternalChestsFields constant without a put in
            // ExternalChestsMap, so the null check above does not rule out a null result here.
            return map.get(key);
        }
        // A name that yields no key comes back as an empty string rather than null, so a caller
        // detects a miss with isEmpty() instead of a null check.
        return "";
    }
}
