/*
 * Builds a lookup table with one slot per FieldStatus constant and sets slot 0 to 1 and slot 2 to
 * 2. Each slot is filled only if its matching constant resolves during class initialisation.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


final class PossibleChestDropsFieldMap {
    static final int[] ordinalMap = new int[FieldStatus.values().length];

    static 
    {
        // reading each constant fails with NoSuchFieldError when it is missing
        try 
        {
            int present = FieldStatus.PRESENT.ordinal();
            ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError _ex)
        {
        }
        try
        {
            int invalid = FieldStatus.INVALID.ordinal();
            ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError _ex)
        {
        }
    }
}
