/*
 * Holds the singleton gear and reel drop table read from generalGearDropTable.tab and resolves a
 * cosmetic Rarity for a LootItemKind. getRarity tallies the COSMETIC_COMMON, COSMETIC_UNCOMMON,
 * COSMETIC_RARE and COSMETIC_S rules in that order and picks the first whose result keys contain
 * the item's key. It then caches that rarity per kind. onSizes replaces the cache and the Random
 * on each load, so rarities cached before a reload are worked out again afterwards.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.cache.PriorityHolder;
import com.prirevik.common.collect.IdMap;
import com.prirevik.voxelgo.game.condition.RewardPredicates;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.chest.ChestRollContext;
import com.prirevik.voxelgo.game.data.chest.Rarity;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Map;
import java.util.Random;

/**
 * Gear/Reel Drop Table.
 *
 */
public class GeneralGearDropTableStats extends VGODropTableStats<PriorityHolder> {
    /**
     * Created during class initialization; getInstance always returns this one object.
     */
    private static final GeneralGearDropTableStats instance = new GeneralGearDropTableStats();
    /**
     * Cache of resolved rarities per loot kind; it also stores UNKNOWN, so a kind found in none of
     * the four rules is not tallied again.
     */
    private Map<LootItemKind, Rarity> chestRarities;
    private Random random;

    public static GeneralGearDropTableStats getInstance() {
        return instance;
    }

    private GeneralGearDropTableStats() {
        super(
                "generalGearDropTable.tab",
                new RewardPredicates("WHITE_GEAR_LIST", "GREEN_GEAR_LIST", "BLUE_GEAR_LIST", "PURPLE_GEAR_LIST",
                        "ORANGE_GEAR_LIST", "RED_GEAR_LIST", "GOLD_GEAR_LIST",
                        "WHITE_FULL_LIST", "GREEN_FULL_LIST", "BLUE_FULL_LIST", "PURPLE_FULL_LIST",
                        "ORANGE_FULL_LIST", "RED_FULL_LIST", "GOLD_FULL_LIST",
                        "WHITE_REEL_LIST", "GREEN_REEL_LIST", "BLUE_REEL_LIST", "PURPLE_REEL_LIST",
                        "ORANGE_REEL_LIST", "RED_REEL_LIST", "GOLD_REEL_LIST", "BLUE_SHARD_LIST",
                        "PURPLE_SHARD_LIST", "ORANGE_SHARD_LIST", "RED_SHARD_LIST", "GOLD_SHARD_LIST", "ALL_SHARD_LIST",
                        "WHITE_GEAR", "GREEN_GEAR", "BLUE_GEAR", "PURPLE_GEAR",
                        "ORANGE_GEAR", "RED_GEAR", "GOLD_GEAR", "WHITE_FULL",
                        "GREEN_FULL", "BLUE_FULL", "PURPLE_FULL", "ORANGE_FULL",
                        "RED_FULL", "GOLD_FULL", "WHITE_REEL", "GREEN_REEL",
                        "BLUE_REEL", "PURPLE_REEL", "ORANGE_REEL", "RED_REEL",
                        "GOLD_REEL", "BLUE_SHARD", "PURPLE_SHARD", "ORANGE_SHARD",
                        "RED_SHARD", "GOLD_SHARD", "MERCHANT_GEAR", "DIA_VAL_2000_5999",
                        "DIA_VAL_300_999", "DIA_VAL_1000_1999", "EPIC_GEAR_SHARD_LIST", "EPIC_GEAR_SHARD",
                        "HERO_ESSENCE", "COSMETIC_RARE", "COSMETIC_UNCOMMON", "COSMETIC_COMMON",
                        "COSMETIC_S"
                )

        );
    }

    @Override
    protected final void onSizes(int rows, int columns) {
        // The base sizing runs first, then the cache and Random are rebuilt, so a reload drops
        // every cached rarity.
        super.onSizes(rows, columns);
        chestRarities = new IdMap<>(LootItemKind.class);
        // This Random is handed to every tallyRule call that getRarity makes.
        random = new Random();
    }


    /**
     * Gets the rarity of a loot item kind.
     *
     * @param context  ChestRollContext
     * @param lootItem LootItemKind
     * @return Rarity
     */
    public final Rarity getRarity(ChestRollContext context, LootItemKind lootItem) {
        Rarity rarity = chestRarities.get(lootItem);
        // Rules are tallied only on a cache miss, so the context and random draws of that first
        // call decide the rarity returned on every later call for the same kind, whatever context
        // those calls pass.
        if (rarity == null) {
            // Figure out the rarity
            if (getTable().tallyRule("COSMETIC_COMMON", context, random).keySet().contains(lootItem.getItemKey())) {
                // Because COMMON is tested first, a key listed in several cosmetic rules resolves
                // to the earliest of them.
                rarity = Rarity.COMMON;
            } else if (getTable().tallyRule("COSMETIC_UNCOMMON", context, random).keySet().contains(lootItem.getItemKey())) {
                rarity = Rarity.UNCOMMON;
            } else if (getTable().tallyRule("COSMETIC_RARE", context, random).keySet().contains(lootItem.getItemKey())) {
                rarity = Rarity.RARE;
            }else if (getTable().tallyRule("COSMETIC_S", context, random).keySet().contains(lootItem.getItemKey())) {
                rarity = Rarity.S;
            } else {
                // Fallback when none of the four tallies contains the key; it is cached like any
                // other result.
                rarity = Rarity.UNKNOWN;
            }

            // Save off and use it
            chestRarities.put(lootItem, rarity);
        }

        return rarity;
    }
}
