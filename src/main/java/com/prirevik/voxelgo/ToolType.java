/*
 * Developer tools the client can start as, or NONE for none.
 */
package com.prirevik.voxelgo;

public enum ToolType {
    NONE,
    COMBAT_SIMULATOR,
    COMBAT_SIMULATOR_RANDOM,
    COMBAT_SIMULATOR_EXPERIMENTAL,
    COMBAT_AUTOMATOR,
    VFX_TOOL;
}
