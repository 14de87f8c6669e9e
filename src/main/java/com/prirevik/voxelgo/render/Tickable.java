/*
 * Something applied to a trail effect for a given time step.
 */
package com.prirevik.voxelgo.render;

public interface Tickable {
   void apply( TrailEffect effect, float delta );
}
