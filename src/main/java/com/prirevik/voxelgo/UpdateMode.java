/*
 * Two update modes: a complete update or an incremental one.
 */
package com.prirevik.voxelgo;

public enum UpdateMode {
    COMPLETE,
    INCREMENTAL
}
