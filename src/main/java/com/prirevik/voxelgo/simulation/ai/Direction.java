/*
 * Enumerates the two sideways directions, left and right, for simulation AI code.
 */
package com.prirevik.voxelgo.simulation.ai;

public enum Direction {
    LEFT,
    RIGHT
}
