/*
 * Loads guildshop_xp_levels.tab into an array of XP thresholds indexed by level. onSizes sizes the
 * array and records the level count during loading, and applyValue then writes each XP_REQ cell at
 * its level's index. GuildShopStats bounds-checks a level against levelCount before reading the
 * array.
 */
package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class GuildShopXPLevelStats extends VGOGeneralStats {
    
    /**
     * Starts at 0 and becomes the file's row count once onSizes runs, so it stays 0 if no rows are
     * loaded.
     */
    protected int levelCount;
    protected long[] xpRequired;
    
    @Override
    protected final void applyValue(final Object row, final Object column, final String value) {
        final int level = (int)row;
        final GuildShopRequirement stat = (GuildShopRequirement)column;
        // Only the XP_REQ column is stored; any other requirement column is ignored.
        switch (stat) {
            case XP_REQ: {
                this.xpRequired[level] = StringParser.parseLongWithCommas(value);
                break;
            }
        }
    }
    
    protected GuildShopXPLevelStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<GuildShopRequirement>(GuildShopRequirement.class));
        this.levelCount = 0;
        this.loadWithDefaultSource("guildshop_xp_levels.tab");
    }
    
    @Override
    protected final void onSizes(final int rows, final int cols) {
        super.onSizes(rows, cols);
        // One extra slot lets level numbers from 1 to rows index the array directly; slot 0 is
        // never read by GuildShopStats.getXpRequired.
        this.xpRequired = new long[rows + 1];
        this.levelCount = rows;
    }
}
