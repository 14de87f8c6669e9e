/*
 * Loads one booth's upgrade table into statsByLevel. Each row of the file is a level and each
 * column is a GuildShopStatKey. During loading, onSizes creates an empty map for every level, and
 * applyValue then fills each level's map from its non-empty cells.
 */
package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

class BoothUpgradeStats extends VGOGeneralStats {
    
    /**
     * Keys run from 1 to the file's row count, and every level has a map even when all of its
     * cells are blank.
     */
    protected Map<Integer, Map<GuildShopStatKey, Integer>> statsByLevel;
    
    @Override
    protected final void applyValue(final Object row, final Object column, final String value) {
        final Integer level = (Integer)row;
        final GuildShopStatKey stat = (GuildShopStatKey)column;
        // A blank cell stores nothing, so the key stays absent and
        // GuildShopStats.lookupBoothUpgrade reports it as -1.
        if (!value.isEmpty()) {
            this.statsByLevel.get(level).put(stat, StringParser.parseIntWithCommas(value));
        }
    }
    
    protected BoothUpgradeStats(final String file) {
        // Row keys are parsed as integers (the level) and column headers are matched to
        // GuildShopStatKey constants.
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<GuildShopStatKey>(GuildShopStatKey.class));
        this.loadWithDefaultSource(file);
    }
    
    @Override
    protected final void onSizes(final int rows, final int cols) {
        super.onSizes(rows, cols);
        // onSizes runs while loadWithDefaultSource runs in the constructor, so the map exists before
        // applyValue is called.
        this.statsByLevel = new HashMap<Integer, Map<GuildShopStatKey, Integer>>();
        for (int level = 1; level <= rows; ++level) {
            final EnumMap<GuildShopStatKey, Integer> stats = new EnumMap<GuildShopStatKey, Integer>(GuildShopStatKey.class);
            this.statsByLevel.put(level, stats);
        }
    }
}
