/*
 * Declares two constants naming the level caps used for ascension.
 */
package com.prirevik.voxelgo.game.data.ascension;

enum AscensionLimit {
    MAX_LEVEL,
    MAX_HONOR_LEVEL
}
