/*
 * Builds a lookup table from chest field constants to path strings, each value being the prefix
 * external_chests/external_chests/ followed by the constant's own name. UI$external_chests creates
 * one instance in a static field, and its get method turns a field name into a constant and reads
 * the path from this table. The paths repeat the public String constants of UI$external_chests, so
 * a path changed in one place must also change in the other, because get reads only this table.
 * The table is filled entirely inside the constructor, and nothing shown writes to it later.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * Subclasses EnumMap only to hold fixed entries; lookups, iteration and size all come straight
 * from EnumMap, so iteration follows the declaration order of ExternalChestsFields, not the order
 * of the put calls below.
 */
final class ExternalChestsMap extends EnumMap<ExternalChestsFields, String> {

    /**
     * The key type arrives as a raw Class and must be ExternalChestsFields.class, as
     * UI$external_chests passes; with any other enum class the first put throws ClassCastException
     * from EnumMap's key check, and with null the super call throws NullPointerException.
     */
    ExternalChestsMap(Class keyType) {
        // Sizes the backing array to the enum's constant count before any entry is added; an
        // ExternalChestsFields constant with no put here maps to null, so get in
        // UI$external_chests would hand back null for it rather than an empty string.
        super(keyType);
        // Chest_Gold is the only key in this table that starts with a capital letter, and its path
        // keeps that case after the shared prefix.
        put(ExternalChestsFields.Chest_Gold, "external_chests/external_chests/Chest_Gold");
        // Suffixes mark variants of one chest: _ajar, _closed and _open, while some groups pair a
        // bare name with _open; ascension shards has a bare, a closed and an open entry but no
        // ajar one.
        put(ExternalChestsFields.chest_ascension_shards, "external_chests/external_chests/chest_ascension_shards");
        put(ExternalChestsFields.chest_ascension_shards_closed, "external_chests/external_chests/chest_ascension_shards_closed");
        put(ExternalChestsFields.chest_ascension_shards_open, "external_chests/external_chests/chest_ascension_shards_open");
        put(ExternalChestsFields.chest_blue_ajar, "external_chests/external_chests/chest_blue_ajar");
        put(ExternalChestsFields.chest_blue_open, "external_chests/external_chests/chest_blue_open");
        // Boss entries come in ajar/open pairs for plain, dragon gold, dragon silver, scion, scion
        // gold, wraith gold and wraith silver, fourteen puts from here through the wraith silver
        // open line.
        put(ExternalChestsFields.chest_boss_ajar, "external_chests/external_chests/chest_boss_ajar");
        put(ExternalChestsFields.chest_boss_dragon_gold_ajar, "external_chests/external_chests/chest_boss_dragon_gold_ajar");
        put(ExternalChestsFields.chest_boss_dragon_gold_open, "external_chests/external_chests/chest_boss_dragon_gold_open");
        put(ExternalChestsFields.chest_boss_dragon_silver_ajar, "external_chests/external_chests/chest_boss_dragon_silver_ajar");
        put(ExternalChestsFields.chest_boss_dragon_silver_open, "external_chests/external_chests/chest_boss_dragon_silver_open");
        put(ExternalChestsFields.chest_boss_open, "external_chests/external_chests/chest_boss_open");
        put(ExternalChestsFields.chest_boss_scion_ajar, "external_chests/external_chests/chest_boss_scion_ajar");
        put(ExternalChestsFields.chest_boss_scion_gold_ajar, "external_chests/external_chests/chest_boss_scion_gold_ajar");
        put(ExternalChestsFields.chest_boss_scion_gold_open, "external_chests/external_chests/chest_boss_scion_gold_open");
        put(ExternalChestsFields.chest_boss_scion_open, "external_chests/external_chests/chest_boss_scion_open");
        put(ExternalChestsFields.chest_boss_wraith_gold_ajar, "external_chests/external_chests/chest_boss_wraith_gold_ajar");
        put(ExternalChestsFields.chest_boss_wraith_gold_open, "external_chests/external_chests/chest_boss_wraith_gold_open");
        put(ExternalChestsFields.chest_boss_wraith_silver_ajar, "external_chests/external_chests/chest_boss_wraith_silver_ajar");
        put(ExternalChestsFields.chest_boss_wraith_silver_open, "external_chests/external_chests/chest_boss_wraith_silver_open");
        put(ExternalChestsFields.chest_cosmetic_ajar, "external_chests/external_chests/chest_cosmetic_ajar");
        put(ExternalChestsFields.chest_cosmetic_open, "external_chests/external_chests/chest_cosmetic_open");
        // Dragon heir, gear and scion chests pair a bare name with an _open entry for each variant
        // and have no ajar entry; dragon heir and scion have three variants each.
        put(ExternalChestsFields.chest_dragon_heir_copper, "external_chests/external_chests/chest_dragon_heir_copper");
        put(ExternalChestsFields.chest_dragon_heir_copper_open, "external_chests/external_chests/chest_dragon_heir_copper_open");
        put(ExternalChestsFields.chest_dragon_heir_gold, "external_chests/external_chests/chest_dragon_heir_gold");
        put(ExternalChestsFields.chest_dragon_heir_gold_open, "external_chests/external_chests/chest_dragon_heir_gold_open");
        put(ExternalChestsFields.chest_dragon_heir_silver, "external_chests/external_chests/chest_dragon_heir_silver");
        put(ExternalChestsFields.chest_dragon_heir_silver_open, "external_chests/external_chests/chest_dragon_heir_silver_open");
        // The essence gold and red, gacha ball and garunteedcosmetic gold groups have all three
        // states, ajar, closed and open, as three consecutive puts per variant.
        put(ExternalChestsFields.chest_essence_gold_ajar, "external_chests/external_chests/chest_essence_gold_ajar");
        put(ExternalChestsFields.chest_essence_gold_closed, "external_chests/external_chests/chest_essence_gold_closed");
        put(ExternalChestsFields.chest_essence_gold_open, "external_chests/external_chests/chest_essence_gold_open");
        put(ExternalChestsFields.chest_essence_red_ajar, "external_chests/external_chests/chest_essence_red_ajar");
        put(ExternalChestsFields.chest_essence_red_closed, "external_chests/external_chests/chest_essence_red_closed");
        put(ExternalChestsFields.chest_essence_red_open, "external_chests/external_chests/chest_essence_red_open");
        put(ExternalChestsFields.chest_gacha_ball_ajar, "external_chests/external_chests/chest_gacha_ball_ajar");
        put(ExternalChestsFields.chest_gacha_ball_closed, "external_chests/external_chests/chest_gacha_ball_closed");
        put(ExternalChestsFields.chest_gacha_ball_open, "external_chests/external_chests/chest_gacha_ball_open");
        put(ExternalChestsFields.chest_garunteedcosmetic_gold_ajar, "external_chests/external_chests/chest_garunteedcosmetic_gold_ajar");
        put(ExternalChestsFields.chest_garunteedcosmetic_gold_closed, "external_chests/external_chests/chest_garunteedcosmetic_gold_closed");
        put(ExternalChestsFields.chest_garunteedcosmetic_gold_open, "external_chests/external_chests/chest_garunteedcosmetic_gold_open");
        // Gear entries alternate bare and _open across blue, copper, gold, green, red and silver,
        // twelve puts in all.
        put(ExternalChestsFields.chest_gear_blue, "external_chests/external_chests/chest_gear_blue");
        put(ExternalChestsFields.chest_gear_blue_open, "external_chests/external_chests/chest_gear_blue_open");
        put(ExternalChestsFields.chest_gear_copper, "external_chests/external_chests/chest_gear_copper");
        put(ExternalChestsFields.chest_gear_copper_open, "external_chests/external_chests/chest_gear_copper_open");
        put(ExternalChestsFields.chest_gear_gold, "external_chests/external_chests/chest_gear_gold");
        put(ExternalChestsFields.chest_gear_gold_open, "external_chests/external_chests/chest_gear_gold_open");
        put(ExternalChestsFields.chest_gear_green, "external_chests/external_chests/chest_gear_green");
        put(ExternalChestsFields.chest_gear_green_open, "external_chests/external_chests/chest_gear_green_open");
        put(ExternalChestsFields.chest_gear_red, "external_chests/external_chests/chest_gear_red");
        put(ExternalChestsFields.chest_gear_red_open, "external_chests/external_chests/chest_gear_red_open");
        put(ExternalChestsFields.chest_gear_silver, "external_chests/external_chests/chest_gear_silver");
        put(ExternalChestsFields.chest_gear_silver_open, "external_chests/external_chests/chest_gear_silver_open");
        put(ExternalChestsFields.chest_green_ajar, "external_chests/external_chests/chest_green_ajar");
        put(ExternalChestsFields.chest_green_open, "external_chests/external_chests/chest_green_open");
        put(ExternalChestsFields.chest_red_ajar, "external_chests/external_chests/chest_red_ajar");
        put(ExternalChestsFields.chest_red_open, "external_chests/external_chests/chest_red_open");
        put(ExternalChestsFields.chest_scion_copper, "external_chests/external_chests/chest_scion_copper");
        put(ExternalChestsFields.chest_scion_copper_open, "external_chests/external_chests/chest_scion_copper_open");
        put(ExternalChestsFields.chest_scion_gold, "external_chests/external_chests/chest_scion_gold");
        put(ExternalChestsFields.chest_scion_gold_open, "external_chests/external_chests/chest_scion_gold_open");
        put(ExternalChestsFields.chest_scion_silver, "external_chests/external_chests/chest_scion_silver");
        put(ExternalChestsFields.chest_scion_silver_open, "external_chests/external_chests/chest_scion_silver_open");
        // The cosmetic gold, hollow and silver keys carry no chest_ prefix, so they are separate
        // keys from chest_cosmetic_ajar and chest_cosmetic_open above, with separate paths.
        put(ExternalChestsFields.cosmetic_gold_ajar, "external_chests/external_chests/cosmetic_gold_ajar");
        put(ExternalChestsFields.cosmetic_gold_closed, "external_chests/external_chests/cosmetic_gold_closed");
        put(ExternalChestsFields.cosmetic_gold_open, "external_chests/external_chests/cosmetic_gold_open");
        put(ExternalChestsFields.cosmetic_hollow_ajar, "external_chests/external_chests/cosmetic_hollow_ajar");
        put(ExternalChestsFields.cosmetic_hollow_closed, "external_chests/external_chests/cosmetic_hollow_closed");
        put(ExternalChestsFields.cosmetic_hollow_open, "external_chests/external_chests/cosmetic_hollow_open");
        put(ExternalChestsFields.cosmetic_silver_ajar, "external_chests/external_chests/cosmetic_silver_ajar");
        put(ExternalChestsFields.cosmetic_silver_closed, "external_chests/external_chests/cosmetic_silver_closed");
        put(ExternalChestsFields.cosmetic_silver_open, "external_chests/external_chests/cosmetic_silver_open");
        put(ExternalChestsFields.epic_chest_ajar, "external_chests/external_chests/epic_chest_ajar");
        put(ExternalChestsFields.epic_chest_open, "external_chests/external_chests/epic_chest_open");
        // The gacha chatstamp, color and portrait groups and gold_gacha follow the ajar, closed
        // and open pattern, three puts each.
        put(ExternalChestsFields.gacha_chatstamp_ajar, "external_chests/external_chests/gacha_chatstamp_ajar");
        put(ExternalChestsFields.gacha_chatstamp_closed, "external_chests/external_chests/gacha_chatstamp_closed");
        put(ExternalChestsFields.gacha_chatstamp_open, "external_chests/external_chests/gacha_chatstamp_open");
        put(ExternalChestsFields.gacha_color_ajar, "external_chests/external_chests/gacha_color_ajar");
        put(ExternalChestsFields.gacha_color_closed, "external_chests/external_chests/gacha_color_closed");
        put(ExternalChestsFields.gacha_color_open, "external_chests/external_chests/gacha_color_open");
        put(ExternalChestsFields.gacha_portrait_ajar, "external_chests/external_chests/gacha_portrait_ajar");
        put(ExternalChestsFields.gacha_portrait_closed, "external_chests/external_chests/gacha_portrait_closed");
        put(ExternalChestsFields.gacha_portrait_open, "external_chests/external_chests/gacha_portrait_open");
        put(ExternalChestsFields.gold_gacha_ajar, "external_chests/external_chests/gold_gacha_ajar");
        put(ExternalChestsFields.gold_gacha_closed, "external_chests/external_chests/gold_gacha_closed");
        put(ExternalChestsFields.gold_gacha_open, "external_chests/external_chests/gold_gacha_open");
        // guaranteed_style_chest has a bare entry plus ajar and open ones, with no closed key,
        // unlike the three-state groups above it.
        put(ExternalChestsFields.guaranteed_style_chest, "external_chests/external_chests/guaranteed_style_chest");
        put(ExternalChestsFields.guaranteed_style_chest_ajar, "external_chests/external_chests/guaranteed_style_chest_ajar");
        put(ExternalChestsFields.guaranteed_style_chest_open, "external_chests/external_chests/guaranteed_style_chest_open");
        put(ExternalChestsFields.guild_chest_ajar, "external_chests/external_chests/guild_chest_ajar");
        put(ExternalChestsFields.guild_chest_open, "external_chests/external_chests/guild_chest_open");
        // The pinata pair closes the ninety-two puts; a constant in ExternalChestsFields without
        // its own line here maps to null, and a new path also needs a matching public constant in
        // UI$external_chests.
        put(ExternalChestsFields.loot_pinata_ajar, "external_chests/external_chests/loot_pinata_ajar");
        put(ExternalChestsFields.loot_pinata_open, "external_chests/external_chests/loot_pinata_open");
    }

}
