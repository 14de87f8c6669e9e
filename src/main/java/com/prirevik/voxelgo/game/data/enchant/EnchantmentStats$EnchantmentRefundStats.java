/*
 * Loads a refund fraction for each ResourceType into an EnumMap that
 * EnchantmentStats.getRefundPercent reads. onSizes creates the map before applyValue fills it, and
 * blank cells become 0.
 */
package com.prirevik.voxelgo.game.data.enchant;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumMap;

class EnchantmentStats$EnchantmentRefundStats extends VGOGeneralStats {
    /**
     * Types with no row are absent from this map, and getRefundPercent returns 0 for them.
     */
    public EnumMap<ResourceType, Float> refundPercents;

    @Override
    protected final void applyValue(Object key, Object column, String value) {
        ResourceType type = (ResourceType) key;
        EnchantmentRefundColumn columnEnum = (EnchantmentRefundColumn) column;
        switch (columnEnum) {
        case PERCENT_REFUND:
            // The parse fallback is 0, so a bad or blank cell refunds nothing instead of failing
            // the load.
            refundPercents.put(type, StringParser.parseFloatOr(value, 0));
            break;
        }
    }

    public EnchantmentStats$EnchantmentRefundStats() {
        super(new EnumKeyMap<>(ResourceType.class), new EnumKeyMap<>(EnchantmentRefundColumn.class));
        loadWithDefaultSource("enchant_refund_stats.tab");
    }

    @Override
    protected final void onSizes(int rowCount, int columnCount) {
        super.onSizes(rowCount, columnCount);
        refundPercents = new EnumMap<>(ResourceType.class);
    }
    
    // Missing rows are not reported
    @Override
    protected final void reportMissingRow(String file, Object rowKey) {
    }
}
