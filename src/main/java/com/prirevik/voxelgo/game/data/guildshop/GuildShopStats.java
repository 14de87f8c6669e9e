/*
 * Holds every guild shop data table in static fields and answers price, cost, level and
 * booth-upgrade queries from them. The static initializer builds each table once when the class
 * first loads, and the shown table constructors load their tab files as they are built. Hero shard
 * prices come from the shared constants, divided according to how many releases old the hero is.
 * Other items and resources go to ItemStats and ResourceStats. Booth upgrade values go through
 * lookupBoothUpgrade, which picks the category's upgrade table and reads a stat at a level.
 */
package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ResourceStats;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class GuildShopStats {
    
    /**
     * Set first in the static block; the pricing and scrip-limit getters read their numbers
     * straight from its fields.
     */
    static GuildShopStatsConstants constants;
    
    private static final VGOConstantStats<GuildShopStatsConstants> constantsTable;
    private static final GuildShopXPLevelStats xpLevelStats;
    private static final GuildShopBoothConstants boothConstants;
    private static final BoothUpgradeStats chestsShopStats;
    private static final BoothUpgradeStats consumablesShopStats;
    private static final BoothUpgradeStats heroShopStats;
    private static final BoothUpgradeStats gearShopStats;
    private static final BoothUpgradeStats resourceShopStats;
    private static final BoothUpgradeStats cosmeticsShopStats;
    private static final BoothDropStats heroBoothDrops;
    private static final BoothDropStats gearBoothDrops;
    private static final BoothDropStats chestsBoothDrops;
    private static final BoothDropStats consumablesBoothDrops;
    private static final BoothDropStats resourceBoothDrops;
    private static final BoothDropStats cosmeticsBoothDrops;
    /**
     * Returned by getAllStats. Each booth's drop table sits next to its upgrade table, after the
     * constants, XP and booth-constant tables.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats;
    
    static {
        // Created before any table so the getters always have a constants object to read.
        constants = new GuildShopStatsConstants();
        constantsTable = new GuildShopConstants("guildshop_constants.tab", GuildShopStatsConstants.class);
        xpLevelStats = new GuildShopXPLevelStats();
        boothConstants = new GuildShopBoothConstants();
        // The upgrade tables are built before the drop tables. The drop tables' variety keys call
        // getMaxValidSize, which reads these upgrade tables.
        heroShopStats = new BoothUpgradeStats("guildshop_hero_shop.tab");
        gearShopStats = new BoothUpgradeStats("guildshop_gear_shop.tab");
        resourceShopStats = new BoothUpgradeStats("guildshop_resource_shop.tab");
        consumablesShopStats = new BoothUpgradeStats("guildshop_consumables_shop.tab");
        chestsShopStats = new BoothUpgradeStats("guildshop_chests_shop.tab");
        cosmeticsShopStats = new BoothUpgradeStats("guildshop_cosmetics_shop.tab");
        heroBoothDrops = new BoothDropStats("guildshop_booth_heroes.tab", ShopCategory.HEROES);
        gearBoothDrops = new BoothDropStats("guildshop_booth_gear.tab", ShopCategory.GEAR);
        resourceBoothDrops = new BoothDropStats("guildshop_booth_resources.tab", ShopCategory.RESOURCES);
        consumablesBoothDrops = new BoothDropStats("guildshop_booth_consumables.tab", ShopCategory.CONSUMABLES);
        chestsBoothDrops = new BoothDropStats("guildshop_booth_chests.tab", ShopCategory.CHESTS);
        cosmeticsBoothDrops = new BoothDropStats("guildshop_booth_cosmetics.tab", ShopCategory.COSMETICS);
        // Arrays.asList wraps the array in a fixed-size list, so adding or removing elements
        // throws.
        allStats = Arrays.asList(new GeneralStats<?, ?>[]{constantsTable, xpLevelStats, boothConstants, heroBoothDrops, heroShopStats, gearBoothDrops, gearShopStats, resourceBoothDrops, resourceShopStats, consumablesBoothDrops, consumablesShopStats, chestsBoothDrops, chestsShopStats, cosmeticsBoothDrops, cosmeticsShopStats});
    }
    
    /**
     * Returns the shared static list itself rather than a copy.
     */
    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return GuildShopStats.allStats;
    }
    
    public static int getDailyScripLimit() {
        return GuildShopStats.constants.DAILY_GUILD_SCRIP_LIMIT;
    }
    
    /**
     * Three branches: a resource drop is priced by ResourceStats; a stone item is priced as a hero
     * shard scaled by the hero's age; any other item uses ItemStats.getScripPrice.
     */
    public static int getScripCost(final RewardDrop drop) {
        if (drop.itemType != LootItemKind.RESOURCE) {
            if (ItemStats.getCategory(drop.itemType) == ItemCategory.STONE) {
                // Resolves the hero the stone belongs to and the content update that released it.
                final UnitType unitType = ItemStats.getUnitForItem(drop.itemType);
                final ContentUpdate update = ContentHelper.getContentStats().getHeroRelease(unitType);
                // A hero whose release is R9000 pays the full constant with no division.
                if (update == ContentUpdate.R9000) {
                    return GuildShopStats.constants.HERO_SHARD_SCRIP_COST;
                }
                // the more releases since the hero came out, the cheaper its shards
                final int dataCardCost = ContentHelper.getContentStats().getCurrentRelease().release - update.release;
                // dataCardCost is the release gap between now and the hero's release. The divisor
                // is 1 for a gap of 2 or less, 2 for a gap of 3 to 6, and 4 for more than 6. With
                // a cost of 4000, gaps of 1, 5 and 8 give 4000, 2000 and 1000.
                int div = 2;
                if (dataCardCost > 6) {
                    div = 4;
                }
                else if (dataCardCost <= 2) {
                    div = 1;
                }
                // Integer division truncates when the constant is not a multiple of the divisor.
                return GuildShopStats.constants.HERO_SHARD_SCRIP_COST / div;
            }
            else {
                return ItemStats.getScripPrice(drop.itemType);
            }
        }
        else {
            return ResourceStats.getScripPrice(drop.resourceType);
        }
    }
    
    /**
     * Follows the same branches as getScripCost but returns the cost of stocking the drop in the
     * given currency. Any currency other than DIAMONDS is charged the influence price.
     */
    public static int getStockCost(final RewardDrop drop, final ResourceType currencyType) {
        if (drop.itemType != LootItemKind.RESOURCE) {
            if (ItemStats.getCategory(drop.itemType) == ItemCategory.STONE) {
                final UnitType unitType = ItemStats.getUnitForItem(drop.itemType);
                final ContentUpdate update = ContentHelper.getContentStats().getHeroRelease(unitType);
                // R9000 heroes use the unscaled diamond or influence constant.
                if (update == ContentUpdate.R9000) {
                    if (currencyType == ResourceType.DIAMONDS) {
                        return GuildShopStats.constants.HERO_SHARD_DIAMOND_STOCK_COST;
                    }
                    return GuildShopStats.constants.HERO_SHARD_INFLUENCE_STOCK_COST;
                }
                else {
                    // Same divisor rule as getScripCost. With the defaults and a gap of 4 the
                    // divisor is 2, giving 80/2 = 40 diamonds or 28000/2 = 14000 influence.
                    final int dataCardCost = ContentHelper.getContentStats().getCurrentRelease().release - update.release;
                    int div = 2;
                    if (dataCardCost > 6) {
                        div = 4;
                    }
                    else if (dataCardCost <= 2) {
                        div = 1;
                    }
                    if (currencyType == ResourceType.DIAMONDS) {
                        return GuildShopStats.constants.HERO_SHARD_DIAMOND_STOCK_COST / div;
                    }
                    return GuildShopStats.constants.HERO_SHARD_INFLUENCE_STOCK_COST / div;
                }
            }
            else {
                return ItemStats.getStockingCost(drop.itemType, currencyType);
            }
        }
        else {
            // Reads the resource's diamond or influence stocking-cost stat and narrows the result
            // to int.
            return (int)ResourceStats.getResourceValue(drop.resourceType, (currencyType == ResourceType.DIAMONDS) ? ItemStat.GS_DIAMOND_STOCKING_COST : ItemStat.GS_INFLUENCE_STOCKING_COST);
        }
    }
    
    /**
     * Goes straight to ItemStats.getScripValue with no hero-shard scaling and no resource branch.
     */
    public static int getItemCost(final LootItemKind itemType) {
        return ItemStats.getScripValue(itemType);
    }
    
    /**
     * Equals the row count of the XP table, or 0 if no rows were loaded.
     */
    public static int getXpLevelCount() {
        return GuildShopStats.xpLevelStats.levelCount;
    }
    
    /**
     * Valid levels are 1 to levelCount; any other level returns -1 instead of indexing the array.
     */
    public static long getXpRequired(final int xpLevel) {
        if (xpLevel <= 0 || xpLevel > GuildShopStats.xpLevelStats.levelCount) {
            return -1L;
        }
        return GuildShopStats.xpLevelStats.xpRequired[xpLevel];
    }
    
    /**
     * Integer.MAX_VALUE is returned when the category has no entry in the booth constants.
     */
    public static int getMinShopLevel(final ShopCategory shopType) {
        final Integer minShopLevel = GuildShopStats.boothConstants.minShopLevel.get(shopType);
        return (minShopLevel == null) ? Integer.MAX_VALUE : minShopLevel;
    }
    
    /**
     * Integer.MAX_VALUE is returned when the category has no unlock cost entry.
     */
    public static int getUnlockCost(final ShopCategory shopType) {
        final Integer result = GuildShopStats.boothConstants.unlockCosts.get(shopType);
        return (result == null) ? Integer.MAX_VALUE : result;
    }
    
    /**
     * Integer.MAX_VALUE is returned when the category has no refresh cost entry.
     */
    public static int getRefreshCost(final ShopCategory shopType) {
        final Integer result = GuildShopStats.boothConstants.refreshCost.get(shopType);
        return (result == null) ? Integer.MAX_VALUE : result;
    }
    
    /**
     * The requirement getters turn a missing cell (-1 from lookupBoothUpgrade) into 0, while the
     * cost getters keep -1. For a level with a blank inventory slots requirement, this returns 0
     * and getInventorySlotsCost returns -1.
     */
    public static int getInventorySlotsRequired(final ShopCategory shopType, final int currentLevel) {
        final int baseResult = lookupBoothUpgrade(shopType, GuildShopStatKey.INVENTORY_SLOTS_SHOP_REQ, currentLevel);
        return (baseResult < 0) ? 0 : baseResult;
    }
    
    /**
     * -1 means this level has no inventory slot upgrade cost in the table.
     */
    public static int getInventorySlotsCost(final ShopCategory shopType, final int currentLevel) {
        final int baseResult = lookupBoothUpgrade(shopType, GuildShopStatKey.INVENTORY_SLOTS_COST, currentLevel);
        return (baseResult < 0) ? -1 : baseResult;
    }
    
    /**
     * A blank or unmapped cell reads as 0 slots.
     */
    public static int getInventorySlots(final ShopCategory shopType, final int currentLevel) {
        final int baseResult = lookupBoothUpgrade(shopType, GuildShopStatKey.INVENTORY_SLOTS, currentLevel);
        return (baseResult < 0) ? 0 : baseResult;
    }
    
    /**
     * A blank requirement cell reads as 0.
     */
    public static int getStockingSizeRequired(final ShopCategory shopType, final int currentLevel) {
        final int baseResult = lookupBoothUpgrade(shopType, GuildShopStatKey.STOCKING_SIZE_SHOP_REQ, currentLevel);
        return (baseResult < 0) ? 0 : baseResult;
    }
    
    /**
     * -1 means this level has no stocking size upgrade cost in the table.
     */
    public static int getStockingSizeCost(final ShopCategory shopType, final int currentLevel) {
        final int baseResult = lookupBoothUpgrade(shopType, GuildShopStatKey.STOCKING_SIZE_COST, currentLevel);
        return (baseResult < 0) ? -1 : baseResult;
    }
    
    /**
     * A blank or unmapped cell reads as a stocking size of 0.
     */
    public static int getStockingSize(final ShopCategory shopType, final int currentLevel) {
        final int baseResult = lookupBoothUpgrade(shopType, GuildShopStatKey.STOCKING_SIZE, currentLevel);
        return (baseResult < 0) ? 0 : baseResult;
    }
    
    /**
     * A blank requirement cell reads as 0.
     */
    public static int getInventoryVarietyRequired(final ShopCategory shopType, final int currentLevel) {
        final int baseResult = lookupBoothUpgrade(shopType, GuildShopStatKey.INVENTORY_VARIETY_SHOP_REQ, currentLevel);
        return (baseResult < 0) ? 0 : baseResult;
    }
    
    /**
     * -1 means this level has no variety upgrade cost in the table.
     */
    public static int getInventoryVarietyCost(final ShopCategory shopType, final int currentLevel) {
        final int baseResult = lookupBoothUpgrade(shopType, GuildShopStatKey.INVENTORY_VARIETY_COST, currentLevel);
        return (baseResult < 0) ? -1 : baseResult;
    }
    
    /**
     * Returns the highest level whose upgrade cost for the given stat is above 0, scanning down
     * from the top level. For example, if levels 1 to 5 have costs only at levels 1 to 3, the scan
     * passes 5 and 4 (both -1) and returns 3. It returns 0 when no level qualifies, when the
     * category has no table, or when the stat is not one of the three mapped below.
     */
    public static int getMaxValidSize(final ShopCategory type, final GuildShopStat stat) {
        BoothUpgradeStats statsCollection;
        switch (type) {
            case HEROES: {
                statsCollection = GuildShopStats.heroShopStats;
                break;
            }
            case GEAR: {
                statsCollection = GuildShopStats.gearShopStats;
                break;
            }
            case CHESTS: {
                statsCollection = GuildShopStats.chestsShopStats;
                break;
            }
            case RESOURCES: {
                statsCollection = GuildShopStats.resourceShopStats;
                break;
            }
            case COSMETICS: {
                statsCollection = GuildShopStats.cosmeticsShopStats;
                break;
            }
            case CONSUMABLES: {
                statsCollection = GuildShopStats.consumablesShopStats;
                break;
            }
            default: {
                statsCollection = null;
                break;
            }
        }
        // statsByLevel holds one entry per row, keyed 1 to the row count, so its size is the top
        // level.
        int i = (statsCollection == null) ? 0 : statsCollection.statsByLevel.size();
        while (i > 0) {
            GuildShopStatKey key;
            // Each stat is matched to its COST key; any other stat ends the search with 0.
            switch (stat) {
                case INVENTORY_SLOTS: {
                    key = GuildShopStatKey.INVENTORY_SLOTS_COST;
                    break;
                }
                case STOCKING_SIZE: {
                    key = GuildShopStatKey.STOCKING_SIZE_COST;
                    break;
                }
                case INVENTORY_VARIETY: {
                    key = GuildShopStatKey.INVENTORY_VARIETY_COST;
                    break;
                }
                default: {
                    return 0;
                }
            }
            // A level whose cost is 0 or blank (-1) is skipped, so it never counts as valid.
            if (lookupBoothUpgrade(type, key, i) > 0) {
                return i;
            }
            --i;
        }
        return 0;
    }
    
    /**
     * Returns the cell for the category's upgrade table at the given level and key, or -1 when the
     * category has no table or the cell was blank. The level must be one of the keys created in
     * onSizes, from 1 to the table's row count.
     */
    private static int lookupBoothUpgrade(final ShopCategory category, final GuildShopStatKey key, final int level) {
        BoothUpgradeStats statsCollection;
        switch (category) {
            case HEROES: {
                statsCollection = GuildShopStats.heroShopStats;
                break;
            }
            case GEAR: {
                statsCollection = GuildShopStats.gearShopStats;
                break;
            }
            case CHESTS: {
                statsCollection = GuildShopStats.chestsShopStats;
                break;
            }
            case RESOURCES: {
                statsCollection = GuildShopStats.resourceShopStats;
                break;
            }
            case COSMETICS: {
                statsCollection = GuildShopStats.cosmeticsShopStats;
                break;
            }
            case CONSUMABLES: {
                statsCollection = GuildShopStats.consumablesShopStats;
                break;
            }
            default: {
                return -1;
            }
        }
        // The outer get selects the level's map and the inner get the stat; an absent stat yields
        // null, reported as -1.
        final Integer result = statsCollection.statsByLevel.get(level).get(key);
        return (result == null) ? -1 : result;
    }
}
