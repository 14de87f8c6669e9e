/*
 * Loads a table whose integer rows are power levels and keeps each level's MIN_PLAYER_LINEUP_POWER
 * threshold. It then maps a lineup power to a level. onSizes must run before applyValue, because
 * applyValue writes into the array that onSizes allocates.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class WarStats$MinionPowerLevelStats extends VGOGeneralStats {

    private int[] powerLevels;
    private int maxLevel;
    
    @Override
    protected final void applyValue(Object object0, Object object1, String from) {
        Integer pwrLevel = (Integer) object0;
        LineupPowerRule rule = (LineupPowerRule) object1;
        
        // Rows must cover 0 to rows-1; a level number past the last index is rejected here.
        if (pwrLevel > maxLevel) {
            throw new IllegalArgumentException("Power level out of range; make sure there is a level 0 row and no holes!");
        }
        
        if (rule == LineupPowerRule.MIN_PLAYER_LINEUP_POWER) {
            powerLevels[pwrLevel] = StringParser.parseIntWithCommas(from);
        }
        
    }

    public WarStats$MinionPowerLevelStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(LineupPowerRule.class));
        this.loadWithDefaultSource("war_minion_power_level_stats.tab");
    }
    
    @Override
    protected final void onSizes(int rows, int columns) {
        maxLevel = rows - 1;
        powerLevels = new int[rows];
    }
    
    public final int getMaxLevel() {
        return maxLevel;
    }

    /**
     * The scan runs from the top level down and returns the first level whose threshold is
     * strictly below the power. With thresholds [0, 100, 250], a power of 250 gives level 1 and a
     * power of 251 gives level 2. A power of 0 or less falls through and gives 0.
     */
    public final int getLevelForPower(int lineupPower) {
        for (int powerLevel = maxLevel; powerLevel >= 0; --powerLevel) {
            if (powerLevels[powerLevel] < lineupPower) return powerLevel;
        }
        return 0;
    }
}
