/*
 * Named projectile motion styles: no projectile, straight paths, arcs and bullet travel.
 */
package com.prirevik.voxelgo.simulation;

/**
 *
 * Represents behavior for projectiles
 */
public enum ProjectileBehavior {

    NONE,

    FAST_STRAIGHT,

    SLOW_STRAIGHT,

    FAST_ARC,

    SLOW_ARC,

    BULLET,
    
    FASTER_STRAIGHT,
    
    FASTEST_STRAIGHT,
    
    SLOWER_STRAIGHT,
    
    HIGH_ARC,
    
    LOW_ARC;

}
