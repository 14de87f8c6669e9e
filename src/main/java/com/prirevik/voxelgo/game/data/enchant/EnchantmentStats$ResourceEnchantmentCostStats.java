/*
 * Loads enchant costs keyed by RarityTier, with the five star columns stored as star numbers 1 to
 * 5. fillRow builds one IntMap per rarity, and getCost reads it. The sheet name comes from the
 * constructor, so EnchantmentStats builds separate gold and vial instances. getCost returns -1
 * when the rarity or star has no entry.
 */
package com.prirevik.voxelgo.game.data.enchant;

import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.stats.ColumnIndex;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.HashMap;
import java.util.Map;

class EnchantmentStats$ResourceEnchantmentCostStats extends RowGeneralStats {
    /**
     * Maps rarity to an IntMap from star number to cost. Only rarities that had a row appear here.
     */
    private Map<RarityTier, IntMap<Integer>> costs;

    @Override
    protected final void fillRow(Object key, ColumnIndex columnIndex) {
        RarityTier rarity = (RarityTier) key;
        IntMap<Integer> curTierCostMap = costs.get(rarity);
        if (curTierCostMap == null) {
            // If a rarity appears a second time, its existing map is reused and its five costs are
            // overwritten.
            curTierCostMap = new IntMap<>();
            costs.put(rarity, curTierCostMap);
        }
        // Columns are read by EnchantmentStarLevel, but costs are stored under plain integers, so
        // getCost expects stars 1 to 5.
        curTierCostMap.put(1, StringParser.parseIntWithCommas(columnIndex.lookup(EnchantmentStarLevel.STAR_1)));
        curTierCostMap.put(2, StringParser.parseIntWithCommas(columnIndex.lookup(EnchantmentStarLevel.STAR_2)));
        curTierCostMap.put(3, StringParser.parseIntWithCommas(columnIndex.lookup(EnchantmentStarLevel.STAR_3)));
        curTierCostMap.put(4, StringParser.parseIntWithCommas(columnIndex.lookup(EnchantmentStarLevel.STAR_4)));
        curTierCostMap.put(5, StringParser.parseIntWithCommas(columnIndex.lookup(EnchantmentStarLevel.STAR_5)));
    }
    
    @Override
    protected final void reportMissingRow(String file, Object rowKey) {
        RarityTier rarity = (RarityTier) rowKey;
        // Only rarities at or after PURPLE in enum order are reported when missing. Lower tiers
        // may be left out, and getCost then returns -1 for them.
        if (rarity.compareTo(RarityTier.PURPLE) >= 0) {
            super.reportMissingRow(file, rarity);
        }
    }

    public EnchantmentStats$ResourceEnchantmentCostStats(String sheetName) {
        super(new EnumKeyMap<>(RarityTier.class), new EnumKeyMap<>(EnchantmentStarLevel.class));
        loadFromSource(sheetName, StatsManager.getSource());
    }

    @Override
    protected final void onSizes(int rowCount, int columnCount) {
        super.onSizes(rowCount, columnCount);
        costs = new HashMap<>();
    }

    public final int getCost(RarityTier rarity, int star) {
        IntMap<Integer> curTierCostMap = costs.get(rarity);
        // Example: a rarity with no row, or star 6 on any rarity, gives -1.
        if (curTierCostMap == null) return -1;
        Integer costResult = curTierCostMap.get(star);
        return costResult == null ? -1 : costResult;
    }
}
