/*
 * Loads a per-level table of VIP bonus amounts and answers lookups through static methods backed
 * by one eagerly built instance. onSizes makes one EnumMap per row, applyStat fills each row's
 * bonus columns, and the query methods read those maps by level, from 0 to maxLevel.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.game.data.BaseStats;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class VIPStats extends BaseStats {

    private static final Log log = Logs.forCaller();
    private static VIPStats instance = new VIPStats();

    /**
     * Indexed by VIP level; each map holds the integer bonus for every column that row set.
     */
    private Map<BonusType, Integer>[] levelMaps;
    
    @Override
    protected final void applyStat(int row, Enum column, String value) {
        BonusType bonus = (BonusType)column;
        // A cell that is not an integer throws NumberFormatException.
        levelMaps[row].put(bonus, Integer.parseInt(value));
    }

    public static VIPStats getInstance() {
        return instance;
    }

    private VIPStats() {
        super("TWENTY", BonusType.class);
        loadWithDefaultSource("vipstats.tab");
    }
    
    @Override
    protected final void onSizes(int rows, int cols) {
        // The row index is the level, so a table of 21 rows gives levels 0 to 20.
        maxLevel = rows - 1;
        levelMaps = new EnumMap[rows];
        for (int i = 0; i < rows; ++i) {
            levelMaps[i] = new EnumMap<>(BonusType.class);
        }
    }
    
    @Override
    protected final void reportUnknownColumn(String tabname, String col) {
        // TRAVEL_PURCHASE is dropped without a report; every other unknown column is passed to the
        // base class.
        switch (col) {
            // Silently ignore this column.
            case "TRAVEL_PURCHASE":
                break;
            default:
                super.reportUnknownColumn(tabname, col);
                break;
        }
    }
    
    /**
     * A missing bonus logs a warning and reads as 0; level must lie in 0..maxLevel or the array
     * access fails.
     */
    public static int getValue(int level, BonusType type) {
        Map<BonusType, Integer> lvlMap = instance.levelMaps[level];
        if (lvlMap.containsKey(type)) {
            return lvlMap.get(type);
        }
        
        log.warn("Missing value for VIP" + level + " " + type.name());
        return 0;
    }
    
    public static int findFirstLevel(BonusType type) {
        return findLevelForValue(type, 1);
    }
    
    /**
     * Returns the lowest level whose bonus is at least amt, or -1; findFirstLevel passes 1 to find
     * the first level that grants any of the bonus.
     */
    public static int findLevelForValue(BonusType type, int amt) {
        for (int i = 0; i <= instance.maxLevel; ++i) {
            if (getValue(i, type) >= amt) { return i; }
        }
        return -1;
    }
    
    public static int getTickets(int currentVipLevel) {
        // Reads the next level's VIP_TICKETS, so currentVipLevel must be below maxLevel, and that
        // row must hold the value because it is unboxed directly.
        return instance.levelMaps[currentVipLevel + 1].get(BonusType.VIP_TICKETS);
    }
    
    public static Iterable<BonusType> getChangedStats(int level) {
        List<BonusType> result = new LinkedList<>();
        for (BonusType type : BonusType.values()) {
            // Compares each bonus with the previous level, so level must be at least 1;
            // VIP_TICKETS is never reported.
            if (type != BonusType.VIP_TICKETS && getValue(level - 1, type) != getValue(level, type)) { 
                result.add(type); 
            }
        }
        return result;
    }
    
    public static int getMaxLevel() {
        return instance.maxLevel;
    }
}
