/*
 * Loads a promotion scalar and a promote cost per rarity tier into two EnumMaps. The constructor
 * loads the default source, onSizes creates the maps, and applyValue writes each cell into the map
 * its column names. A rarity with no row is reported through the base handling, except for DEFAULT
 * and WHITE.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.EnumMap;
import java.util.Map;

class UnitStats$PromotionStats extends VGOGeneralStats<RarityTier, PromotionStat> {
    protected Map<RarityTier, Float> promotionScalars;
    protected Map<RarityTier, Integer> promoteCosts;

    @Override
    protected final void applyValue(RarityTier raritytier, PromotionStat promotionstat, String s) {
        switch(promotionstat) {
            case PROMOTION_SCALAR: {
                // An unparseable scalar falls back to 1.0, and an unparseable cost falls back to
                // 0.
                promotionScalars.put(raritytier, StringParser.parseFloatOr(s, 1.0F));
                return;
            }
            case PROMOTE_COST: {
                promoteCosts.put(raritytier, StringParser.parseIntOr(s, 0));
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected final void reportMissingRow(String s, RarityTier raritytier) {
        // DEFAULT and WHITE skip the base default handling. Any other rarity goes through
        // super.reportMissingRow.
        if(raritytier == RarityTier.DEFAULT || raritytier == RarityTier.WHITE) {
            return;
        } else {
            super.reportMissingRow(s, raritytier);
            return;
        }
    }

    protected UnitStats$PromotionStats() {
        super(new EnumKeyMap<>(RarityTier.class), new EnumKeyMap<>(PromotionStat.class));
        loadWithDefaultSource("promotionstats.tab");
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        // These maps are keyed by RarityTier, and the counts passed in are not used to size them.
        promotionScalars = new EnumMap<>(RarityTier.class);
        promoteCosts = new EnumMap<>(RarityTier.class);
    }
}
