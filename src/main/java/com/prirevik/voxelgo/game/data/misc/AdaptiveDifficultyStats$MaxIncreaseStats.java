/*
 * Table object for adaptDiff_maxIncreases.tab, loaded when constructed, with integer row keys and
 * ValueMode columns.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.badlogic.gdx.utils.IntIntMap;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.EnumMap;

class AdaptiveDifficultyStats$MaxIncreaseStats extends VGOGeneralStats<Integer, ValueMode> {
        private EnumMap<BattleMode, IntIntMap> increasesByMode;

        AdaptiveDifficultyStats$MaxIncreaseStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap(ValueMode.class));
            this.loadWithDefaultSource("adaptDiff_maxIncreases.tab");
        }

        @Override
        protected final void applyValue(Integer entry, ValueMode column, String value) {
            switch(column) {
            default:
            }
        }

        @Override
        protected final void reportMissingColumn(String file, ValueMode column) {
            // Only a missing DEFAULT column goes unreported; any other absent ValueMode column is
            // passed to the base report.
            if (column != ValueMode.DEFAULT) {
                super.reportMissingColumn(file, column);
            }

        }

        @Override
        protected final void onSizes(int numRows, int numCols) {
            // Each load starts from a new, empty per-BattleMode map.
            this.increasesByMode = new EnumMap(BattleMode.class);
        }
    }
