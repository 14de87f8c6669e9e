/*
 * Enum keys that select a stat, its minimum value or its maximum value.
 */
package com.prirevik.voxelgo.game.data.unit;

enum StatBoundType {
    STAT,
    MIN_VALUE,
    MAX_VALUE
}
