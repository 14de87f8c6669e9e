/*
 * Loads resourcestats.tab into one float-valued stat map per resource type and serves static
 * lookups over one shared instance. onSizes creates an empty stat map for each type from
 * ResourceType.getAll, which applyValue and the getters rely on, and applyValue stores each
 * non-empty cell. Absent values read as 0. The report hooks silence the DEFAULT row, four named
 * unknown rows, and every missing column except the four price and value columns.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumMap;
import java.util.Map;

public class ResourceStats extends VGOGeneralStats {

    private static final ResourceStats instance = new ResourceStats();

    private Map<ResourceType, Map<ItemStat, Float>> resourceValues;
    
    private ResourceStats() {
        super(new EnumKeyMap<>(ResourceType.class), new EnumKeyMap<>(ItemStat.class));
        loadWithDefaultSource("resourcestats.tab");
    }

    @Override
    protected final void applyValue(Object row, Object col, String value) {
        ResourceType resource = (ResourceType) row;
        ItemStat stat = (ItemStat) col;
        switch (stat) {
            default:
                if (!value.isEmpty()) {
                    // Every column is stored the same way. Empty cells are skipped so the getters
                    // return 0, and unparseable text stores the 0 fallback.
                    resourceValues.get(resource).put(stat, StringParser.parseFloatOr(value, 0.0f));
                }
                break;
        }
    }    

    @Override
    protected final void onSizes(int r, int c) {
        // Rebuilt on each call, so earlier values are dropped.
        resourceValues = new EnumMap<>(ResourceType.class);

        for (ResourceType resource : ResourceType.getAll()) {
            resourceValues.put(resource, new EnumMap<ItemStat, Float>(ItemStat.class));
        }
    }

    @Override
    protected final void reportUnknownColumn(String row, String col) {
        if ("DIAMOND_VALUE".equals(col)) {
            return;
        }
        super.reportUnknownColumn(row, col);
    }

    @Override
    protected final void reportMissingRow(String row, Object range) {
        ResourceType resource = (ResourceType) range;
        if (resource == ResourceType.DEFAULT) {
            return;
        }
        super.reportMissingRow(row, resource);
    }

    @Override
    protected final void reportMissingColumn(String row, Object column) {
        ItemStat stat = (ItemStat) column;
        switch (stat) {
            case GOLD_PRICE: case TOKEN_PRICE: case DIAMOND_PRICE: case DIAMOND_VALUE:
                super.reportMissingColumn(row, stat);
                break;
            default:
                break;
        }
    }
    
    public static ResourceStats getInstance() {
        return instance;
    }

    @Override
    protected final void reportUnknownRow(String sheetName, String rowName) {
        switch (rowName) {
            // These row names are passed over silently; any other unknown row goes to the base
            // report.
            case "PORTAL_CRYSTAL":
            case "HEALING":
            case "TRAVEL":
            case "PORTAL_TOKENS":
                return;
        }
        super.reportUnknownRow(sheetName, rowName);
    }
    
    public static float getResourceValue(ResourceType resource, ItemStat stat) {
        Float value = instance.resourceValues.get(resource).get(stat);
        return value == null ? 0.0f : value;
    }

    public static int getScripPrice(ResourceType resource) {
        Float price = instance.resourceValues.get(resource).get(ItemStat.GS_SCRIP_PRICE);
        // The stored float is truncated, so 7.9 gives 7; an absent price gives 0.
        return price == null ? 0 : price.intValue();
    }

    public static boolean isTradeable(ResourceType resource) {
        // Only the seven listed types are untradeable. Every other type, including any added to
        // ResourceType later, counts as tradeable.
        switch (resource) {
            case DEFAULT:
            case FREE_DIAMONDS:
            case PAID_DIAMONDS:
            case SILVER_CHEST:
            case GOLD_CHEST:
            case WAR_STAMINA:
            case GUILD_INFLUENCE:
                return false;
            default:
                return true;
        }
    }
}
