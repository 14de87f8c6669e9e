/*
 * Loads the arena tables from tab files into static fields and serves them through static getters
 * keyed by arena type, tier, division and position. Each nested VGOGeneralStats subclass calls
 * loadWithDefaultSource in its constructor, so constructing the list entries at class
 * initialization fills the tables. A loader gets onSizes first, to allocate or reset its target,
 * then applyValue for each cell. The promotion-duration loader buffers the cells of one row and
 * writes them out when the row key changes and once more in afterParse. Any type other than
 * COLISEUM reads the battle arena tables.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.DebugUtil;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.NavigableMap;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ArenaStats {
    
    /**
     * Reset cost per row key from arenaresetcosts.tab, sized rowCount + 1 by its loader.
     */
    static int[] resetCosts;
    
    /**
     * Constant values per key for each arena type; duration text is stored as an int.
     */
    static Map<ArenaConstantKey, Integer> battleArenaConstants;
    static Map<ArenaConstantKey, Integer> coliseumConstants;
    
    static int[] heroExpTable; // exp tab for hero exp
    
    /**
     * Nested as tier, then division, then the lowest position each reward table covers, so lookups
     * can use floorEntry.
     */
    static Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaRewardTable>>> battleRewardTiers; // daily rewards while in this tier
    static Map<ArenaTier, Map<Integer, ArenaRewardTable>> battlePromotionRewards; // promotion rewards for this tier
    /**
     * Tier, then division, then the parsed duration; a missing division means no limit in
     * getPromotionDuration.
     */
    static Map<ArenaTier, Map<Integer, Long>> battlePromotionDurations;
    
    static Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaRewardTable>>> coliseumRewardTiers;
    static Map<ArenaTier, Map<Integer, ArenaRewardTable>> coliseumPromotionRewards;
    static Map<ArenaTier, Map<Integer, Long>> coliseumPromotionDurations;
    
    private static final Log log = LogFactory.getLog(ArenaStats.class);
    
    private static final List<VGOGeneralStats<?, ?>> generalStats = new ArrayList<>(5);
    
    static {
        generalStats.add(new ArenaStats.ArenaResetStats());
        generalStats.add(new ArenaStats.ArenaConstantStats());
        generalStats.add(new ArenaStats.ArenaHeroEXPStats());
        generalStats.add(new ArenaPromotionDurationStats());
        generalStats.add(new ArenaDailyRewards());
        generalStats.add(new ArenaPromotionRewards());
        generalStats.add(new ColiseumDailyRewards());
        generalStats.add(new ColiseumPromotionRewards());
    }
    
    /**
     * Returns the live list itself, not a copy.
     */
    public static List<VGOGeneralStats<?, ?>> getAllStats() {
        return generalStats;
    }
    
    /**
     * Reads the entry after count and clamps to the last one, e.g. with four costs, count 1 gives
     * index 2 and count 3 gives index 3.
     */
    public static int getResetCostAfter(int count) {
        if ((count + 1) >= ArenaStats.resetCosts.length) {
            return ArenaStats.resetCosts[ArenaStats.resetCosts.length - 1];
        } else {
            return ArenaStats.resetCosts[count + 1];
        }
    }
    
    /**
     * A key with no value in the chosen map yields 0 rather than null.
     */
    public static int getConstant(ArenaConstantKey key, ArenaType type) {
        
        Map<ArenaConstantKey, Integer> source = type == ArenaType.COLISEUM ? coliseumConstants : battleArenaConstants;
        Integer val = source.get(key);
        DebugUtil.check();
        if (val == null) {
            return 0;
        }
        return val;
        
    }
    
    /**
     * The level is used as a direct index, so it must lie within the table that was sized from the
     * row count.
     */
    public static int getHeroExp(int level) {
        return heroExpTable[level];
    }
    
    public static ArenaRewardTable getChallengerTopRewards(ArenaType type) {
        return getRewardsForPosition(ArenaTier.CHALLENGER, 1, 1, type);
    }
    
    /**
     * floorEntry picks the table whose start position is the greatest not above position, e.g.
     * with starts 1, 4 and 11, position 7 gets the table at 4; the tier and division must exist
     * and position must be at least the lowest start.
     */
    public static ArenaRewardTable getRewardsForPosition(ArenaTier tier, int division, int position, ArenaType type) {
        Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaRewardTable>>> source = type == ArenaType.COLISEUM ? coliseumRewardTiers : battleRewardTiers;
        return source.get(tier).get(division).floorEntry(position).getValue();
    }
    
    /**
     * Collects the ids of every table in the division; a table id listed at several positions
     * appears once.
     */
    public static Set<Integer> getRewardIds(ArenaTier tier, int division, ArenaType type) {
        Set<Integer> ids = new HashSet<>();
        Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaRewardTable>>> source = type == ArenaType.COLISEUM ? coliseumRewardTiers : battleRewardTiers;
        for (ArenaRewardTable rTab : source.get(tier).get(division).values()) {
            ids.add(rTab.getId());
        }
        return ids;
    }
    
    /**
     * A missing division logs a warning and returns an empty table, but the tier itself must have
     * an entry or the lookup fails.
     */
    public static ArenaRewardTable getPromotionRewards(ArenaTier tier, int division, ArenaType type) {
        
        ArenaRewardTable promotionRewards = null;
        
        if (type == ArenaType.COLISEUM) {
            promotionRewards = coliseumPromotionRewards.get(tier).get(division);
        } else {
            promotionRewards = battlePromotionRewards.get(tier).get(division);
        }
        
        if (promotionRewards == null) {
            log.warn(String.format("Couldn't find promotion rewards for tier %s, division %d (%s)", tier.name(), division, type.name()));
            return new ArenaRewardTable();
        }
        
        return promotionRewards;
    }
    
    /**
     * A missing division yields Long.MAX_VALUE; the tier must have an entry.
     */
    public static long getPromotionDuration(ArenaTier tier, int division, ArenaType type) {
        
        Long duration;
        
        if (type == ArenaType.COLISEUM) {
            duration = coliseumPromotionDurations.get(tier).get(division);
        } else {
            duration = battlePromotionDurations.get(tier).get(division);
        }
        
        if (duration == null) {
            return Long.MAX_VALUE; // infinite
        }
        
        return duration;
        
    }
    
    /** Stats for the arenaresetcosts.tab file. */
    private static class ArenaResetStats extends VGOGeneralStats<Integer, ArenaCostColumn> {
        /**
         * Construction reads the file immediately.
         */
        protected ArenaResetStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(ArenaCostColumn.class));
            loadWithDefaultSource("arenaresetcosts.tab");
        }
        
        @Override
        protected final void onSizes(int rowCount, int colCount) {
            // One extra slot lets a row key equal to rowCount be stored directly.
            ArenaStats.resetCosts = new int[rowCount + 1];
        }
        @Override
        protected final void applyValue(Integer row, ArenaCostColumn column, String value) {
            switch (column) {
                case COST:
                    // 500 is passed to parseIntOr as the fallback cost.
                    ArenaStats.resetCosts[row] = StringParser.parseIntOr(value, 500);
                    break;
                default:
                    break;
            }
        }
    }
    
    private static class ArenaHeroEXPStats extends VGOGeneralStats<Integer, ArenaExpColumn> {

        protected ArenaHeroEXPStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(ArenaExpColumn.class));
            loadWithDefaultSource("arenaheroxp.tab");
        }

        @Override
        protected final void onSizes(int rowCount, int colCount) {
            // Same rowCount + 1 sizing as the reset costs, indexed by level.
            ArenaStats.heroExpTable = new int[rowCount + 1];;
        }

        @Override
        protected final void applyValue(Integer row, ArenaExpColumn column, String value) {
            switch(column) {
                case EXP:
                    // 0 is passed to parseIntOr as the fallback experience.
                    ArenaStats.heroExpTable[row] = StringParser.parseIntOr(value, 0);
                    break;
                default:
                    break;
            }
        }
        
    }
    
    /**
     * Rows are keyed by ArenaConstantKey and columns by ArenaValueKind, one column per arena type.
     */
    private static class ArenaConstantStats extends VGOGeneralStats<ArenaConstantKey, ArenaValueKind> {
        
        protected ArenaConstantStats() {
            super(new EnumKeyMap<>(ArenaConstantKey.class), new EnumKeyMap<>(ArenaValueKind.class));
            loadWithDefaultSource("arenaconstants.tab");
        }
        
        @Override
        protected final void onSizes(int rowCount, int colCount) {
            // Fresh maps on each load replace any earlier values.
            ArenaStats.battleArenaConstants = new EnumMap<>(ArenaConstantKey.class);
            ArenaStats.coliseumConstants = new EnumMap<>(ArenaConstantKey.class);
        }
        
        @Override
        protected final void applyValue(ArenaConstantKey row, ArenaValueKind col, String value) {
            switch (col) {
                case BATTLE_ARENA_VALUE:
                    // A plain integer is tried first; anything else is read as a duration and
                    // narrowed to int by the cast.
                    try {
                        int val = Integer.parseInt(value);
                        ArenaStats.battleArenaConstants.put(row, val);
                    } catch (NumberFormatException e) {
                        int val = (int)StringParser.parseDuration(value);
                        ArenaStats.battleArenaConstants.put(row, val);
                    }
                    break;
                case COLISEUM_VALUE:
                    try {
                        int val = Integer.parseInt(value);
                        ArenaStats.coliseumConstants.put(row, val);
                    } catch (NumberFormatException e) {
                        int val = (int)StringParser.parseDuration(value);
                        ArenaStats.coliseumConstants.put(row, val);
                    }
                    break;
            }
        }
    }
    
    /**
     * Builds promotion durations from rows with TIER, DIVISION and one column per arena type,
     * gathering a row's cells before writing.
     */
    private static class ArenaPromotionDurationStats extends VGOGeneralStats<Integer, ArenaRewardSource> {
        
        private EnumMap<ArenaRewardSource, String> entries;
        /**
         * -1 marks that no row has been seen yet.
         */
        private int currentKey;
        
        private ArenaPromotionDurationStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(ArenaRewardSource.class));
            entries = new EnumMap<>(ArenaRewardSource.class);
            currentKey = -1;
            loadWithDefaultSource("arenapromotiondurations.tab");
        }
        
        @Override
        protected final void onSizes(int rowCount, int colCount) {
            ArenaStats.battlePromotionDurations = new EnumMap<>(ArenaTier.class);
            ArenaStats.coliseumPromotionDurations = new EnumMap<>(ArenaTier.class);
            // Resetting here keeps a reload from mixing in cells buffered by an earlier parse.
            currentKey = -1;
            entries.clear();
        }
        
        @Override
        protected final void applyValue(Integer row, ArenaRewardSource column, String value) {
            
            // The first cell only records its row key.
            if (currentKey == -1) {
                currentKey = row;
            }
            
            // A new row key means the previous row is complete, e.g. cells of row 3 then a cell of
            // row 4 flush row 3 before row 4 is buffered.
            if (currentKey != row) {
                flushEntries();
                currentKey = row;
            }
            
            entries.put(column, value);
            
        }
        
        @Override
        protected final void afterParse() {
            // The last row never sees a key change, so it is written here.
            flushEntries();
        }
        
        private void flushEntries() {
            // The tier comes from the TIER cell through tryValueOf with ArenaTier.DEFAULT as the
            // fallback argument; 0 is the fallback for the division.
            ArenaTier tier = AdNetwork.tryValueOf(ArenaTier.class, entries.get(ArenaRewardSource.TIER), ArenaTier.DEFAULT);
            int division = StringParser.parseIntOr(entries.get(ArenaRewardSource.DIVISION), 0);
            // Only BATTLE_ARENA and COLISEUM cells become durations; TIER and DIVISION cells fall
            // to default, and a later row with the same tier and division overwrites the earlier
            // value.
            for (Entry<ArenaRewardSource, String> entry : entries.entrySet()) {
                Map<Integer, Long> durations;
                switch(entry.getKey()) {
                    case BATTLE_ARENA:
                        durations = ArenaStats.battlePromotionDurations.get(tier);
                        if (durations == null) {
                            // The per-tier division map is created the first time that tier
                            // appears.
                            durations = new HashMap<>();
                            ArenaStats.battlePromotionDurations.put(tier, durations);
                        }
                        durations.put(division, StringParser.parseDuration(entry.getValue()));
                        break;
                    case COLISEUM:
                        durations = ArenaStats.coliseumPromotionDurations.get(tier);
                        if (durations == null) {
                            durations = new HashMap<>();
                            ArenaStats.coliseumPromotionDurations.put(tier, durations);
                        }
                        durations.put(division, StringParser.parseDuration(entry.getValue()));
                        break;
                    default:
                        break;
                }
            }
            // Clearing lets the next row start with no leftover cells.
            entries.clear();
        }
        
    }
    
}
