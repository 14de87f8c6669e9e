package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PerkType;

/**
 * Loads one mode's shrine perk numbers into arrays indexed by PerkType ordinal: maximum stacks,
 * and X and Y values. The arrays are sized by the PerkType value count rather than the row count,
 * so a perk absent from the table reads as 0.
 */
class DungeonStats$ShrineEffectStats extends VGOGeneralStats {

    public int[] maxStacks, xValues, yValues;

    public DungeonStats$ShrineEffectStats(BattleMode battleMode) {
        super(new EnumKeyMap<PerkType>(PerkType.class), new EnumKeyMap<DungeonStackLimitType>(DungeonStackLimitType.class));
        loadWithDefaultSource(DungeonStats.getStatsFileName("dungeon_shrine_effects.tab", battleMode, null));
    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        maxStacks = new int[PerkType.getAllValues().length];
        xValues = new int[PerkType.getAllValues().length];
        yValues = new int[PerkType.getAllValues().length];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object o, Object o2, String s) {
        PerkType perkType = (PerkType) o;
        DungeonStackLimitType column = (DungeonStackLimitType) o2;
        switch (column) {
            case MAX_STACKS:
                // An unparseable cell stores 0, the same as a perk with no row.
                maxStacks[perkType.ordinal()] = StringParser.parseIntOr(s, 0);
                break;
            case X:
                xValues[perkType.ordinal()] = StringParser.parseIntOr(s, 0);
                break;
            case Y:
                yValues[perkType.ordinal()] = StringParser.parseIntOr(s, 0);
                break;
            default:
                break;
        }
    }
}
