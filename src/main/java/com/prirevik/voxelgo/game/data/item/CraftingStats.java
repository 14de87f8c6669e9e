/*
 * Loads the crafting table into per-item maps and answers recipe lookups through static methods on
 * one shared instance. Each row is an item kind and each column an ItemCostPart, and applyValue
 * files each cell into the gold-cost map or into one of four slot pairs (part type and part
 * quantity). Those maps are created in onSizes, so onSizes must run before any applyValue call.
 * Callers ask getTier how many slots are filled, then walk the slots with getPartType and
 * getPartQuantity, whose tier argument is a zero-based slot index. Missing entries read back as
 * null types and zero amounts.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.IdKeyMap;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.collect.IdMap;
import com.prirevik.voxelgo.game.combat.DebugFlags;
import com.prirevik.voxelgo.game.data.korea.KoreaConfigStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Crafting costs per item type, loaded from craftingstats.tab.
 */
public class CraftingStats extends VGOGeneralStats {
    
    /**
     * Declared above instance on purpose. Static fields initialize in textual order, and building
     * instance loads the table, which can reach parseItemType and log a warning. With the two
     * lines swapped, log would still be null at that point.
     */
    private static final Log log = Logs.forCaller();
    
    /**
     * Created during class initialization, so the first use of any static method loads
     * craftingstats.tab; every lookup reads this one instance's maps.
     */
    private static final CraftingStats instance = new CraftingStats();
    
    /**
     * Each slot is stored as two parallel maps: the part's item kind and how many are needed.
     * Because each cell is stored on its own, an item can have a type without a quantity, or the
     * reverse.
     */
    private Map<LootItemKind, LootItemKind> part1Types;
    private Map<LootItemKind, Integer> part1Quantities;
    private Map<LootItemKind, LootItemKind> part2Types;
    private Map<LootItemKind, Integer> part2Quantities;
    private Map<LootItemKind, LootItemKind> part3Types;
    private Map<LootItemKind, Integer> part3Quantities;
    private Map<LootItemKind, LootItemKind> part4Types;
    private Map<LootItemKind, Integer> part4Quantities;
    private Map<LootItemKind, List<LootItemKind>> partLists;
    private Map<LootItemKind, Integer> goldCosts;
    
    protected CraftingStats() {
        super(new IdKeyMap<>(LootItemKind.class), new EnumKeyMap<>(ItemCostPart.class));
        loadWithDefaultSource("craftingstats.tab");
    }

    @Override
    protected final void applyValue(Object row, Object col, String value) {
        LootItemKind item = (LootItemKind) row;
        ItemCostPart partNumber = (ItemCostPart) col;
        // Empty cells in the type and quantity columns leave no entry, so later lookups see null.
        // The gold column is always stored, with 0 passed as the parse fallback. Columns without a
        // case are ignored.
        switch (partNumber) {
            case CRAFTING_GOLD:
                goldCosts.put(item, StringParser.parseIntOr(value, 0));
                break;
            case PART1_QUANTITY:
                if (!value.isEmpty()) {
                    part1Quantities.put(item, StringParser.parseIntOr(value, 0));
                }
                break;
            case PART1_TYPE:
                if (!value.isEmpty()) {
                    part1Types.put(item, parseItemType(item, partNumber, value));
                }
                break;
            case PART2_QUANTITY:
                if (!value.isEmpty()) {
                    part2Quantities.put(item, StringParser.parseIntOr(value, 0));
                }
                break;
            case PART2_TYPE:
                if (!value.isEmpty()) {
                    part2Types.put(item, parseItemType(item, partNumber, value));
                }
                break;
            case PART3_QUANTITY:
                if (!value.isEmpty()) {
                    part3Quantities.put(item, StringParser.parseIntOr(value, 0));
                }
                break;
            case PART3_TYPE:
                if (!value.isEmpty()) {
                    part3Types.put(item, parseItemType(item, partNumber, value));
                }
                break;
            case PART4_QUANTITY:
                if (!value.isEmpty()) {
                    part4Quantities.put(item, StringParser.parseIntOr(value, 0));
                }
                break;
            case PART4_TYPE:
                if (!value.isEmpty()) {
                    part4Types.put(item, parseItemType(item, partNumber, value));
                }
                break;
        }
    }
    
    /**
     * The row and column counts are not used. Each call replaces every map, dropping whatever
     * earlier applyValue calls stored.
     */
    @Override
    protected final void onSizes(int r, int c) {
        goldCosts = new IdMap<>(LootItemKind.class);
        part1Quantities = new IdMap<>(LootItemKind.class);
        part1Types = new IdMap<>(LootItemKind.class);
        part2Quantities = new IdMap<>(LootItemKind.class);
        part2Types = new IdMap<>(LootItemKind.class);
        part3Quantities = new IdMap<>(LootItemKind.class);
        part3Types = new IdMap<>(LootItemKind.class);
        part4Quantities = new IdMap<>(LootItemKind.class);
        part4Types = new IdMap<>(LootItemKind.class);
        partLists = new IdMap<>(LootItemKind.class);
    }

    /**
     * Left empty so items with no crafting row raise no report; their lookups give null types, a
     * tier of 0 and zero costs.
     */
    @Override
    protected final void reportMissingRow(String row, Object range) {
    }
    
    /**
     * Unknown names become LootItemKind.DEFAULT with a warning, but DEFAULT is still stored. A
     * misspelled part therefore still counts toward getTier and hasRecipe.
     */
    private static LootItemKind parseItemType(LootItemKind item, ItemCostPart part, String value) {
        LootItemKind parsedType = EnumParser.lookupOrDefault(LootItemKind.class, value, LootItemKind.DEFAULT);
        if (parsedType == LootItemKind.DEFAULT) {
            log.warn("No ItemType found for " + value + " in [" + item + "," + part + "]");
        } 
        return parsedType;
    }

    public static CraftingStats getInstance() {
        return instance;
    }
    
    /**
     * Returns the highest filled slot as a count from 1 to 4, checking slot 4 first; only the type
     * maps are consulted. Example: an item with part1 and part2 types set returns 2, and its parts
     * are read with getPartType indices 0 and 1.
     */
    public static int getTier(LootItemKind craftedItem) {
        if (instance.part4Types.get(craftedItem) != null) {
            return 4;
        }
        if (instance.part3Types.get(craftedItem) != null) {
            return 3;
        }
        if (instance.part2Types.get(craftedItem) != null) {
            return 2;
        }
        if (instance.part1Types.get(craftedItem) != null) {
            return 1;
        }
        return 0;
    }
    
    /**
     * tier is a zero-based slot index (0 gives part1, 3 gives part4), one less than the numbers
     * getTier returns; any other value yields null.
     */
    public static LootItemKind getPartType(LootItemKind craftedItem, int tier) {
        switch (tier) {
            case 0:
                return instance.part1Types.get(craftedItem);
            case 1:
                return instance.part2Types.get(craftedItem);
            case 2:
                return instance.part3Types.get(craftedItem);
            case 3:
                return instance.part4Types.get(craftedItem);
        }
        return null;
    }
    
    /**
     * Returns 0 when the slot has no quantity or when tier is outside 0 to 3. Example: a stored
     * quantity of 10 for a shard part, with the flag on and a multiplier of 1.5, gives 15. The
     * product is cast to int, so with a multiplier of 1.25 it gives 12.
     */
    public static int getPartQuantity(LootItemKind craftedItem, int tier) {
        Integer part = null;
        switch (tier) {
            case 0:
                part = instance.part1Quantities.get(craftedItem);
                break;
            case 1:
                part = instance.part2Quantities.get(craftedItem);
                break;
            case 2:
                part = instance.part3Quantities.get(craftedItem);
                break;
            case 3:
                part = instance.part4Quantities.get(craftedItem);
                break;
        }
        if (part == null) {
            return 0;
        }
        
        // With the rules flag on, shard parts are scaled by the Korea config multiplier
        if (DebugFlags.isEnabled() && ItemStats.getCategory(getPartType(craftedItem, tier)) == ItemCategory.SHARD) {
        		return (int) (part * KoreaConfigStats.getMultiplier());
        } else {
        		return part;
        }
    }
    
    /**
     * Items without a row, or never given a gold cell, cost 0.
     */
    public static int getGoldCost(LootItemKind craftedItem) {
        Integer goldCost = instance.goldCosts.get(craftedItem);
        return goldCost != null ? goldCost : 0;
    }
    
    /**
     * Always gold; nothing here reads the table to choose another currency.
     */
    public static ResourceType getCraftingCurrency() {
        return ResourceType.GOLD;
    }
    
    /**
     * Whether a given item can be crafted.
     * 
     * @param craftedItem The item kind
     * @return boolean
     */
    public static boolean hasRecipe(LootItemKind craftedItem) {
        // A recipe exists when slot 1 has a part type, including DEFAULT from an unrecognised
        // name; quantities and gold cost are not checked.
        return getPartType(craftedItem, 0) != null;
    }
}
