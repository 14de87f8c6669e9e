/*
 * Loads adaptDiff_modeValues.tab when constructed and keeps, per BattleMode, a float threshold and
 * an integer initial value. onSizes creates fresh EnumMaps before rows are applied, so a reload
 * replaces earlier values.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.EnumMap;
import java.util.Map;

class AdaptiveDifficultyStats$ModeStats extends VGOGeneralStats<BattleMode, ThresholdType> {
        private Map<BattleMode, Float> thresholds;
        private Map<BattleMode, Integer> initialValues;

        AdaptiveDifficultyStats$ModeStats() {
            super(new EnumKeyMap(BattleMode.class), new EnumKeyMap(ThresholdType.class));
            this.loadWithDefaultSource("adaptDiff_modeValues.tab");
        }

        @Override
        protected final void onSizes(int numRows, int numCols) {
            this.thresholds = new EnumMap(BattleMode.class);
            this.initialValues = new EnumMap(BattleMode.class);
        }

        @Override
        protected final void applyValue(BattleMode entry, ThresholdType column, String value) {
            switch(column) {
            case THRESHOLD:
                // parseFloatOr is given 1.0 as the fallback for this cell, and parseIntOr is given
                // 0 for INITIAL.
                this.thresholds.put(entry, StringParser.parseFloatOr(value, 1.0F));
                // Returns here so a THRESHOLD cell never reaches the INITIAL case below.
                return;
            case INITIAL:
                this.initialValues.put(entry, StringParser.parseIntOr(value, 0));
            default:
            }
        }

        /**
         * Left empty, so modes that have no row in the table are not reported.
         */
        @Override
        protected final void reportMissingRow(String file, BattleMode entry) {
        }
    }
