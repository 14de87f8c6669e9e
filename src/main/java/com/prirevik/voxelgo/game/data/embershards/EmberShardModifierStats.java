/*
 * Loads one float multiplier per EmberShardType from a table keyed by that enum. onSizes creates
 * the EnumMap, and applyValue then stores each row's value. EmberShardStats scales gold and hero
 * XP by these multipliers and uses 1 for any type that is absent.
 */
package com.prirevik.voxelgo.game.data.embershards;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.EmberShardType;

import java.util.EnumMap;
import java.util.Map;

final class EmberShardModifierStats extends VGOGeneralStats
{

    Map<EmberShardType, Float> modifiers;

    @Override
    protected final void applyValue(Object key, Object column, String value) {
        EmberShardType type = (EmberShardType) key;
        EmberShardModifierColumn columnEnum = (EmberShardModifierColumn) column;
        switch(columnEnum) {
        case MODIFIER:
            // A cell that cannot be parsed falls back to 1f, which leaves rewards unchanged.
            modifiers.put(type, StringParser.parseFloatOr(value, 1f));
            break;
        }
    }

    @Override
    protected final void reportMissingRow(String source, Object key) {
        EmberShardType type = (EmberShardType) key;
        // A missing DEFAULT row is not reported, and EmberShardStats.getModifier then treats
        // DEFAULT as 1. Any other missing type is still reported.
        if (type != EmberShardType.DEFAULT) {
            super.reportMissingRow(source, key);
        }
    }

    EmberShardModifierStats() {
        super(new EnumKeyMap<>(EmberShardType.class), new EnumKeyMap<>(EmberShardModifierColumn.class));
        loadWithDefaultSource("embershardmods.tab");
    }

    @Override
    protected final void onSizes(int rowCount, int columnCount) {
        super.onSizes(rowCount, columnCount);
        modifiers = new EnumMap<>(EmberShardType.class);
    }
}
