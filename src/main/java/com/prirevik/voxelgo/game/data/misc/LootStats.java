/*
 * Static entry point over three loot tables, each constructed when the class initializes and
 * listed by getAllStats. It answers the boss gold multiplier and soulstone value lookups from
 * those tables and forwards loot and memory function lookups. It also maps a LootItemKind to a
 * primary or secondary MiscItemType from its item category and capped rarity.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LootStats {
    private static final LootStats$LootConstants constants = new LootStats$LootConstants();
    private static final LootStats$LootMemoryStats memoryStats = new LootStats$LootMemoryStats((byte)0);
    private static final LootStats$SoulstoneConversionStats soulstoneStats = new LootStats$SoulstoneConversionStats((byte)0);
    /**
     * Declared after the three tables because static fields initialize in textual order; placed
     * earlier, the list would hold nulls.
     */
    private static final List<? extends VGOGeneralStats<?, ?>> allStats = Arrays.asList(new VGOGeneralStats<?, ?>[]{constants, memoryStats, soulstoneStats});

    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static float getBossGoldMultiplier() {
        // Unboxes the stored Float, so a missing BOSS_GOLD_MULTIPLIER value throws
        // NullPointerException.
        return ((Float)constants.getValue(BossGoldParam.BOSS_GOLD_MULTIPLIER)).floatValue();
    }

    public static int getSoulstoneValue(int primaryCnt) {
        // Only counts 1 to 5 read the table; for example, 3 returns soulstoneValues[3]. Zero,
        // negatives and 6 or more return 0, and slot 0 is never read here.
        return primaryCnt > 0 && primaryCnt <= 5 ? soulstoneStats.soulstoneValues[primaryCnt] : 0;
    }

    public static MiscItemType getPrimaryLootType(LootItemKind lootKind) {
        // STONE is tested before ASCENSION_SHARD, and only items in neither category reach the
        // rarity switch.
        if (ItemStats.getCategory(lootKind) == ItemCategory.STONE) {
            return MiscItemType.PRIMARY_STONE;
        } else if (ItemStats.getCategory(lootKind) == ItemCategory.ASCENSION_SHARD) {
            return MiscItemType.ASCENSION;
        } else {
            switch(UnitStats.getCappedRarity(ItemStats.getRarity(lootKind))) {
            case WHITE:
                return MiscItemType.PRIMARY_WHITE;
            case GREEN:
                return MiscItemType.PRIMARY_GREEN;
            case BLUE:
                return MiscItemType.PRIMARY_BLUE;
            case PURPLE:
                return MiscItemType.PRIMARY_PURPLE;
            case ORANGE:
                return MiscItemType.PRIMARY_ORANGE;
            case RED:
                return MiscItemType.PRIMARY_RED;
            case GOLD:
                return MiscItemType.PRIMARY_GOLD;
            // Any capped rarity other than the seven listed falls back to PRIMARY_WHITE.
            default:
                return MiscItemType.PRIMARY_WHITE;
            }
        }
    }

    public static MiscItemType getSecondaryLootType(LootItemKind lootKind) {
        // Unlike the primary mapping, this has no ascension branch, so ascension shards are mapped
        // by rarity.
        if (ItemStats.getCategory(lootKind) == ItemCategory.STONE) {
            return MiscItemType.SECONDARY_STONE;
        } else {
            switch(UnitStats.getCappedRarity(ItemStats.getRarity(lootKind))) {
            case WHITE:
                return MiscItemType.SECONDARY_WHITE;
            case GREEN:
                return MiscItemType.SECONDARY_GREEN;
            case BLUE:
                return MiscItemType.SECONDARY_BLUE;
            case PURPLE:
                return MiscItemType.SECONDARY_PURPLE;
            case ORANGE:
                return MiscItemType.SECONDARY_ORANGE;
            case RED:
                return MiscItemType.SECONDARY_RED;
            case GOLD:
                return MiscItemType.SECONDARY_GOLD;
            default:
                return MiscItemType.SECONDARY_WHITE;
            }
        }
    }

    public static String getLootFunction(MiscItemType itemType) {
        return memoryStats.getLootFunction(itemType);
    }

    public static String getMemoryFunction(MiscItemType itemType) {
        return memoryStats.getMemoryFunction(itemType);
    }

    public static String getLootFormula() {
        // Fixed string, not read from any table.
        return "68+0.75*A";
    }
}
