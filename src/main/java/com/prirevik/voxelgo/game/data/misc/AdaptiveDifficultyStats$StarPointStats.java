/*
 * Loads adaptDiff_starPoints.tab when constructed and stores each row's POINTS cell in an int
 * array, at the index given by the row's integer key, with 1 as the parse fallback.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class AdaptiveDifficultyStats$StarPointStats extends VGOGeneralStats<Integer, PointType> {
        private int[] points;

        AdaptiveDifficultyStats$StarPointStats() {
            super(TypeParser.INTEGER_PARSER, new EnumKeyMap(PointType.class));
            this.loadWithDefaultSource("adaptDiff_starPoints.tab");
        }

        @Override
        protected final void onSizes(int numRows, int numCols) {
            // One slot per row, so row keys are expected to run from 0 to numRows minus 1; for
            // example, 4 rows fill points[0] through points[3].
            this.points = new int[numRows];
        }

        @Override
        protected final void applyValue(Integer entry, PointType column, String value) {
            switch(column) {
            case POINTS:
                this.points[entry.intValue()] = StringParser.parseIntOr(value, 1);
            default:
            }
        }
    }
