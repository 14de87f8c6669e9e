package com.prirevik.voxelgo.game.data.display;

/**
 * Converts real units to combat world units, 1 cm per unit, so meters(2) gives 200.
 */
public class VGOUnits$Combat {

    /**
     * The number of Voxel Go World Units that would represent a single meter in
     * real world units.
     */
    private static final float METER_MULTIPLIER = 100;
    private static final float CENTIMETER_MULTIPLIER = 1;

    public static float meters(float val) {
        return val * METER_MULTIPLIER;
    }

    public static float centimeters(float val) {
        return val * CENTIMETER_MULTIPLIER;
    }
}
