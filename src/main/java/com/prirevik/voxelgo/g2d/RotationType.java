/*
 * Lists the three rotation modes: NONE, MIRROR_ONLY and FULL.
 */
package com.prirevik.voxelgo.g2d;

public enum RotationType {
    NONE, MIRROR_ONLY, FULL
}
