/*
 * Names five star slots in declared order, with values() computed once and returned by
 * getCachedValues.
 */
package com.prirevik.voxelgo.network.messages;

public enum EpicGearStarSlot
{
    ONE, TWO, THREE, FOUR, FIVE;

    private static EpicGearStarSlot[] cachedValues = values();

    public static EpicGearStarSlot[] getCachedValues()
    {
        return cachedValues;
    }
}
