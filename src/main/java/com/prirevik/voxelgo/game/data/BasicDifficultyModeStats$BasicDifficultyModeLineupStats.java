/*
 * Lineup table for one basic difficulty mode, keyed on ROOT, DISPLAY and ENVIRONMENT. ENVIRONMENT
 * is the column that DifficultyModeStats.rollEnvironment rolls.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.voxelgo.game.condition.GameContext;
import com.prirevik.voxelgo.game.condition.StageProgressKeys;

public class BasicDifficultyModeStats$BasicDifficultyModeLineupStats
        extends VGODropTableStats<GameContext> {
    public BasicDifficultyModeStats$BasicDifficultyModeLineupStats(
            String lineupName, BasicDifficultyModeStats bds, Class<?> lineupClass) {
        super(lineupName, lineupClass,
                new StageProgressKeys(bds, "ROOT", "DISPLAY", "ENVIRONMENT"));
    }
}
