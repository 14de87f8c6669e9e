package com.prirevik.voxelgo.simulation2;

/**
 * Enum representing target group types for skills.
 */
public enum TargetGroup {
    /** No targeting */
    NONE,
    /** Target self */
    SELF,
    /** Target allies */
    ALLIES,
    /** Target enemies */
    ENEMIES,
    /** Target specific entities */
    TARGETS
}
