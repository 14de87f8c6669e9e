/*
 * Reads the prestige item table and keeps each item type's stone cost in a map. onSizes must run
 * before any value is applied, because it creates the map that applyValue fills, sized to the row
 * count. Rows keyed DEFAULT are skipped before the superclass handles them.
 */
package com.prirevik.voxelgo.game.data.prestige;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;

import java.util.HashMap;
import java.util.Map;

class ItemStats extends VGOGeneralStats<PrestigeItemType, PrestigeCostType> {
    Map<PrestigeItemType, Integer> stoneCosts;

    @Override
    protected final void applyValue(PrestigeItemType prestigeItemType, PrestigeCostType costType, String value) {
        switch (costType) {
            case STONE_COST:
                // Integer.MAX_VALUE is passed as the parse fallback for the cost.
                stoneCosts.put(prestigeItemType, StringParser.parseIntOr(value, Integer.MAX_VALUE));
                break;
        }
    }

    @Override
    protected final void handleRow(String col1val, PrestigeItemType prestigeItemType) {
        if (prestigeItemType != PrestigeItemType.DEFAULT) {
            super.handleRow(col1val, prestigeItemType);
        }
    }

    public ItemStats() {
        super(new EnumKeyMap<>(PrestigeItemType.class), new EnumKeyMap<>(PrestigeCostType.class));
        // Construction loads the table at once, so a new instance is already filled.
        loadWithDefaultSource("prestige_item_stats.tab");
    }

    @Override
    protected final void onSizes(int rowCount, int colCount) {
        super.onSizes(rowCount, colCount);
        stoneCosts = new HashMap<>(rowCount);
    }
}
