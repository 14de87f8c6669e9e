package com.prirevik.voxelgo.simulation2;

/**
 * Marker interface for something added to the Simulation.
 */
public interface SimMarker {
    // Marker interface
}
