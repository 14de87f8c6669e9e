/*
 * Loads the dungeon level table. For each level from 1 to maxLevel it stores the required team
 * level, the torches granted on reset and the XP to the next level, each indexed directly by
 * level. DungeonStats.getRequiredTeamLevel and getXpToNextLevel read these arrays with their own
 * range checks.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class DungeonStats$DungeonXPStats extends VGOGeneralStats {

    int maxLevel;
    int[] requiredTeamLevel, xpToNextLevel;
    private int[] torchesOnReset;

    DungeonStats$DungeonXPStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<DungeonResetType>(DungeonResetType.class));
        loadWithDefaultSource("dungeon_xp_stats.tab");
    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        // maxLevel is the row count; the arrays get one extra slot so that level n sits at index
        // n.
        maxLevel = numRows;
        requiredTeamLevel = new int[maxLevel + 1];
        torchesOnReset = new int[maxLevel + 1];
        xpToNextLevel = new int[maxLevel + 1];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object o, Object o2, String s) {
        Integer level = (Integer) o;
        // A level outside 1..maxLevel is logged and skipped, which keeps the array writes below in
        // bounds.
        if (level <= 0 || level > maxLevel) {
            DungeonStats.LOG.warn("Invalid dungeon XP level: " + level);
            return;
        }
        DungeonResetType type = (DungeonResetType) o2;
        switch (type) {
            case REQUIRED_TEAM_LEVEL:
                requiredTeamLevel[level] = StringParser.parseIntOr(s, 0);
                break;
            case TORCHES_ON_RESET:
                torchesOnReset[level] = StringParser.parseIntOr(s, 0);
                break;
            case XP_TO_NEXT_LEVEL:
                // An unparseable XP cell uses -1 rather than 0, the same value getXpToNextLevel
                // returns for levels that have no next level.
                xpToNextLevel[level] = StringParser.parseIntOr(s, -1);
                break;
            default:
                break;
        }
    }
}
