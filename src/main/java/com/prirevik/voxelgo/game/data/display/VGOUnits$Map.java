package com.prirevik.voxelgo.game.data.display;

/**
 * Converts real units to map world units at 5 per meter.
 */
public class VGOUnits$Map {

    /**
     * The number of Voxel Go World Units that would represent a single meter in
     * real world units.
     */
    public static final float METERS_TO_WORLD_UNITS = 5f;
    /**
     * Equals about 1609.34 m per mile times 5 units per meter.
     */
    public static final float MILES_TO_WORLD_UNITS = 8046.6997f;
    public static final float SQUARE_METERS_SIZE = 17.5f;
    /**
     * This is 17.5 m times 5, or 87.5 world units.
     */
    public static final float SQUARE_WORLD_SIZE = meters(SQUARE_METERS_SIZE);

    public static float meters(float val) {
        return val * METERS_TO_WORLD_UNITS;
    }

    public static float centimeters(float val) {
        // For example, 100 cm gives 100 * 5 * 0.01 = 5 units, the same as one meter.
        return (val * METERS_TO_WORLD_UNITS) * 0.01f;
    }

    public static float miles(float val) {
        return val * MILES_TO_WORLD_UNITS;
    }
}
