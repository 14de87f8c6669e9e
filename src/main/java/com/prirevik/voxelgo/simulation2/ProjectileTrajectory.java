/*
 * Names the flight styles a projectile can use, from none to straight and arced paths.
 */
package com.prirevik.voxelgo.simulation2;

public enum ProjectileTrajectory {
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
