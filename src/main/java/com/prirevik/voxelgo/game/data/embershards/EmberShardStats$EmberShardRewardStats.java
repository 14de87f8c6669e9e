/*
 * Loads ember shard rewards keyed by dungeon level. For each row, fillRow records the level in
 * tiers and stores gold, hero XP and item level in IntIntMaps under that level. afterParse sorts
 * tiers into ascending order, and EmberShardStats.findTier depends on that order because it stops
 * at the first tier above the requested level.
 */
package com.prirevik.voxelgo.game.data.embershards;

import com.badlogic.gdx.utils.IntIntMap;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.stats.ColumnIndex;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.StatsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class EmberShardStats$EmberShardRewardStats extends RowGeneralStats
{
    /**
     * Holds the dungeon levels that have rows, and EmberShardStats scans it to map any level to
     * its tier.
     */
    List<Integer> tiers;
    IntIntMap itemLevels;
    IntIntMap golds;
    IntIntMap heroXps;

    @Override
    protected final void fillRow(Object key, ColumnIndex columns) {
        Integer dungeonLevel = (Integer) key;
        tiers.add(dungeonLevel);
        // Blank or unparsable gold and hero XP cells become 0, and item level becomes 1.
        golds.put(dungeonLevel, StringParser.parseIntOr(columns.lookup(EmberShardRewardColumn.GOLD), 0));
        heroXps.put(dungeonLevel, StringParser.parseIntOr(columns.lookup(EmberShardRewardColumn.HERO_XP), 0));
        itemLevels.put(dungeonLevel, StringParser.parseIntOr(columns.lookup(EmberShardRewardColumn.ITEM_LEVEL), 1));
    }

    EmberShardStats$EmberShardRewardStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(EmberShardRewardColumn.class));
        loadFromSource("embershardstats.tab", StatsManager.getSource());
    }

    @Override
    protected final void onSizes(int rowCount, int columnCount) {
        super.onSizes(rowCount, columnCount);
        // The maps and list are recreated here, so fillRow must only run after onSizes.
        itemLevels = new IntIntMap(rowCount);
        golds = new IntIntMap(rowCount);
        heroXps = new IntIntMap(rowCount);
        tiers = new ArrayList<Integer>(rowCount);
    }

    @Override
    protected final void afterParse() {
        super.afterParse();
        // findTier walks tiers in order and breaks at the first tier above the level, so this list
        // must be sorted ascending.
        Collections.sort(tiers);
    }
}
