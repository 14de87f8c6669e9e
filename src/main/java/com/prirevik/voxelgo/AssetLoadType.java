/*
 * Three asset loading modes: full, load only, or no load.
 */
package com.prirevik.voxelgo;

public enum AssetLoadType {
    FULL,
    LOAD_ONLY,
    NO_LOAD
}
