package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.simulation2.TargetPicker;

/**
 * 
 * Provides targeting based on random selection of targets
 *
 */
public final class RandomSelectors {
    /**
     * Targets a random unit.
     */
    public static final TargetPicker randomPicker = new RandomPicker();
}
