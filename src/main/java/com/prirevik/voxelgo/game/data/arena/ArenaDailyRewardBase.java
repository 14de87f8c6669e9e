/*
 * Parses daily reward rows into a tier, then division, then position-sorted map of
 * ArenaRewardTable entries, stored in a map supplied by the subclass. Cells reaching applyValue
 * are buffered per row in pendingCells. flushPending writes a row out when a cell from a different
 * row arrives, and afterParse writes the last one. onSizes asks the subclass to install a fresh
 * map and clears the buffer. The subclasses only choose which ArenaStats field is filled and which
 * resource is read.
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
import java.util.NavigableMap;
import java.util.TreeMap;

abstract class ArenaDailyRewardBase extends VGOGeneralStats {

    /**
     * EnumMap iterates in column declaration order, and flushPending relies on that order.
     */
    private EnumMap<ArenaDailyRewardColumn, String> pendingCells = new EnumMap<>(ArenaDailyRewardColumn.class);
    /**
     * -1 means no cell has been buffered since the last reset.
     */
    private int currentRow = -1;

    @Override
    protected final void applyValue(Object rowKey, Object colKey, String value) {
        int row = (Integer)rowKey;
        ArenaDailyRewardColumn col = (ArenaDailyRewardColumn)colKey;
        // The first cell adopts its row, so it does not cause a flush.
        if (currentRow == -1) {
            currentRow = row;
        }
        // Cells of one row must arrive together; a row key that shows up again later is flushed as
        // a separate, partial row.
        if (currentRow != row) {
            flushPending();
            currentRow = row;
        }
        // A column repeated within one row keeps its last value.
        pendingCells.put(col, value);
    }

    protected ArenaDailyRewardBase(String resourceName) {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(ArenaDailyRewardColumn.class));
        // Loading starts inside this constructor, before any subclass field initializer runs, so
        // resetTable and getTable must not depend on subclass instance state; the subclasses shown
        // use ArenaStats statics.
        loadWithDefaultSource(resourceName);
    }

    @Override
    protected final void onSizes(int expectedRows, int expectedCols) {
        // Installs the new map before any row is committed and drops buffered cells left from an
        // earlier load.
        resetTable();
        currentRow = -1;
        pendingCells.clear();
    }

    @Override
    protected final void afterParse() {
        // Commits the final row, since no later row change will flush it.
        flushPending();
    }

    private void flushPending() {
        ArenaTier tier = null;
        int div = 0;
        int pos = 0;
        // TIER, DIVISION and MIN_POS come before the reward columns in this order, so tier, div
        // and pos are set before the nested lookups that use them; a row lacking one of these key
        // cells cannot place its rewards.
        for (Map.Entry<ArenaDailyRewardColumn, String> entry : pendingCells.entrySet()) {
            switch (entry.getKey()) {
                case TIER -> {
                    // ArenaTier.DEFAULT is passed as the fallback for tier text.
                    tier = AdNetwork.tryValueOf(ArenaTier.class, entry.getValue(), ArenaTier.DEFAULT);
                    if (!getTable().containsKey(tier)) {
                        getTable().put(tier, new HashMap<>());
                    }
                }
                case DIVISION -> {
                    div = StringParser.parseIntOr(entry.getValue(), 0);
                    if (!getTable().get(tier).containsKey(div)) {
                        getTable().get(tier).put(div, new TreeMap<>());
                    }
                }
                case MIN_POS -> {
                    pos = StringParser.parseIntOr(entry.getValue(), 0);
                    // MIN_POS always creates a new table, so a repeated tier, division and min
                    // position replaces the earlier row. Example: tier T, division 2, min 1, max
                    // 10, diamonds 50 ends as table[T][2][1] with maxPos 10 and diamonds 50.
                    getTable().get(tier).get(div).put(pos, new ArenaRewardTable(pos));
                }
                // The remaining columns write into the table that MIN_POS just created.
                case MAX_POS -> getTable().get(tier).get(div).get(pos).maxPos = StringParser.parseIntOr(entry.getValue(), 0);
                case DIAMONDS -> getTable().get(tier).get(div).get(pos).diamonds = StringParser.parseIntOr(entry.getValue(), 0);
                case GOLD -> getTable().get(tier).get(div).get(pos).gold = StringParser.parseIntOr(entry.getValue(), 0);
                case XP_RESOURCE -> getTable().get(tier).get(div).get(pos).xpResource = StringParser.parseIntOr(entry.getValue(), 0);
                case FIGHT_TOKENS -> getTable().get(tier).get(div).get(pos).fightTokens = StringParser.parseIntOr(entry.getValue(), 0);
            }
        }
        pendingCells.clear();
    }

    protected abstract Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaRewardTable>>> getTable();

    protected abstract void resetTable();
}
