/*
 * Defines a single gear slot and builds its values() array once, when the class loads, for reuse.
 */
package com.prirevik.voxelgo.network.messages;

public enum EpicGearSlot
{
    ONE(0);

    private static EpicGearSlot[] cachedValues = values();

    EpicGearSlot(int i)
    {
    }

    public static EpicGearSlot[] getCachedValues()
    {
        return cachedValues;
    }
}
