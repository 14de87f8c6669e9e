/*
 * Value holder for the adaptive difficulty constants, with LOOKBACK_WINDOW defaulting to 5.
 */
package com.prirevik.voxelgo.game.data.misc;

public class AdaptiveDifficultyStats$Constants {
        private int LOOKBACK_WINDOW = 5;

        public AdaptiveDifficultyStats$Constants() {
        }
    }
