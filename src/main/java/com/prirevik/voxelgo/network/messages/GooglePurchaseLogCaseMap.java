package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


/**
 * Maps a FieldStatus ordinal to a switch case: index 0 gives 1 (present) and index 2 gives 2
 * (end). All other indexes stay 0, which matches no case.
 */
final class GooglePurchaseLogCaseMap
{
    static final int[] caseMap = new int[FieldStatus.values().length];
    static
    {
        try
        {
            // The local exists only so that NoSuchFieldError is thrown if PRESENT is missing,
            // leaving caseMap[0] at 0.
            int present = FieldStatus.PRESENT.ordinal();
            caseMap[0] = 1;
        }
        catch(NoSuchFieldError e)
        { /*This case should never be hit.*/
        }
        try
        {
            int end = FieldStatus.INVALID.ordinal();
            caseMap[2] = 2;
        }
        catch(NoSuchFieldError e)
        { /*This case should never be hit.*/
        }
    }
}
