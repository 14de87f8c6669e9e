/*
 * Parses promotion reward rows into a map from tier to division to a single ArenaRewardTable,
 * using a map supplied by the subclass. Cells are buffered per row and flushed when the row key
 * changes, and afterParse flushes the last row. onSizes has the subclass install a fresh map and
 * clears the buffer. Because loading starts in the constructor, the overrides must rely only on
 * static state.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

abstract class ArenaPromotionRewardBase extends VGOGeneralStats {

    /**
     * Iterated in column order, which puts TIER and DIVISION before the reward columns.
     */
    private EnumMap<ArenaPromotionRewardColumn, String> pendingCells = new EnumMap<>(ArenaPromotionRewardColumn.class);
    private int currentRow = -1;

    @Override
    protected final void applyValue(Object rowKey, Object colKey, String value) {
        int row = (Integer)rowKey;
        ArenaPromotionRewardColumn col = (ArenaPromotionRewardColumn)colKey;
        // The first cell only records its row; nothing is flushed yet.
        if (currentRow == -1) {
            currentRow = row;
        }
        // Cells of one row must be contiguous; a reappearing row key is flushed as a separate
        // partial row.
        if (currentRow != row) {
            flushPending();
            currentRow = row;
        }
        pendingCells.put(col, value);
    }

    protected ArenaPromotionRewardBase(String resourceName) {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(ArenaPromotionRewardColumn.class));
        loadWithDefaultSource(resourceName);
    }

    @Override
    protected final void onSizes(int expectedRows, int expectedCols) {
        // Replaces the shared map before any rows land and clears cells left from a previous load.
        resetTable();
        currentRow = -1;
        pendingCells.clear();
    }

    @Override
    protected final void afterParse() {
        // The last row has no following row change, so it is committed here.
        flushPending();
    }

    private void flushPending() {
        ArenaTier tier = null;
        int div = 0;
        for (Map.Entry<ArenaPromotionRewardColumn, String> entry : pendingCells.entrySet()) {
            switch (entry.getKey()) {
                // Runs first for each row; the later cases look up the map by tier, so a row needs
                // its TIER cell.
                case TIER -> {
                    tier = AdNetwork.tryValueOf(ArenaTier.class, entry.getValue(), ArenaTier.DEFAULT);
                    if (!getTable().containsKey(tier)) {
                        getTable().put(tier, new HashMap<>());
                    }
                }
                case DIVISION -> {
                    div = StringParser.parseIntOr(entry.getValue(), 0);
                    if (!getTable().get(tier).containsKey(div)) {
                        // The table is created only when absent, so two rows with the same tier
                        // and division merge. For example, a first row with gold 100 and a second
                        // row with gold 200 and diamonds 5 leave gold 200 and diamonds 5.
                        getTable().get(tier).put(div, new ArenaRewardTable());
                    }
                }
                // A reward cell with unparsable text stores 0.
                case DIAMONDS -> getTable().get(tier).get(div).diamonds = StringParser.parseIntOr(entry.getValue(), 0);
                case GOLD -> getTable().get(tier).get(div).gold = StringParser.parseIntOr(entry.getValue(), 0);
                case XP_RESOURCE -> getTable().get(tier).get(div).xpResource = StringParser.parseIntOr(entry.getValue(), 0);
                case FIGHT_TOKENS -> getTable().get(tier).get(div).fightTokens = StringParser.parseIntOr(entry.getValue(), 0);
            }
        }
        pendingCells.clear();
    }

    protected abstract Map<ArenaTier, Map<Integer, ArenaRewardTable>> getTable();

    protected abstract void resetTable();
}
