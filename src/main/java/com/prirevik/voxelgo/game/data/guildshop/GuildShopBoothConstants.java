/*
 * Loads per-category booth constants from guildshop_booth_constants.tab, with one row per
 * ShopCategory and one column per GuildShopCostType. applyValue sends each cell into one of three
 * EnumMaps (unlock cost, refresh cost, minimum shop level), and the base loader creates those maps
 * through onSizes. GuildShopStats reads these maps directly, and it returns Integer.MAX_VALUE for
 * any category that has no entry.
 */
package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.ShopCategory;

import java.util.EnumMap;
import java.util.Map;

class GuildShopBoothConstants extends VGOGeneralStats {
    
    /**
     * Filled only for categories whose row appears in the file; absent categories have no key.
     */
    protected Map<ShopCategory, Integer> unlockCosts;
    protected Map<ShopCategory, Integer> refreshCost;
    protected Map<ShopCategory, Integer> minShopLevel;
    
    @Override
    protected final void applyValue(final Object row, final Object column, final String value) {
        final ShopCategory category = (ShopCategory)row;
        final GuildShopCostType stat = (GuildShopCostType)column;
        // A column matching none of the three cases is not stored anywhere.
        switch (stat) {
            case UNLOCK_COST: {
                this.unlockCosts.put(category, StringParser.parseIntWithCommas(value));
                break;
            }
            case REFRESH_COST: {
                this.refreshCost.put(category, StringParser.parseIntWithCommas(value));
                break;
            }
            case MIN_SHOP_LEVEL: {
                this.minShopLevel.put(category, StringParser.parseIntWithCommas(value));
                break;
            }
        }
    }
    
    @Override
    protected final void reportMissingRow(final String msg, final Object row) {
        // A missing DEFAULT row is silent; a missing row for any other category is still reported
        // by the base loader.
        if (row != ShopCategory.DEFAULT) {
            super.reportMissingRow(msg, row);
        }
    }
    
    protected GuildShopBoothConstants() {
        super(new EnumKeyMap<ShopCategory>(ShopCategory.class), new EnumKeyMap<GuildShopCostType>(GuildShopCostType.class));
        this.loadWithDefaultSource("guildshop_booth_constants.tab");
    }
    
    /**
     * The maps are built here rather than in field initializers, because loadWithDefaultSource runs from the
     * constructor before those initializers would apply.
     */
    @Override
    protected final void onSizes(final int rows, final int cols) {
        super.onSizes(rows, cols);
        this.unlockCosts = new EnumMap<ShopCategory, Integer>(ShopCategory.class);
        this.refreshCost = new EnumMap<ShopCategory, Integer>(ShopCategory.class);
        this.minShopLevel = new EnumMap<ShopCategory, Integer>(ShopCategory.class);
    }
}
