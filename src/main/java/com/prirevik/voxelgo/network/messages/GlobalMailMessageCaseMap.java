package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


/**
 * Maps a FieldStatus ordinal to a switch case: index 0 (PRESENT) gives 1 and index 2 (END) gives
 * 2. Any other index gives 0, which matches no case.
 */
final class GlobalMailMessageCaseMap
{
    static final int[] caseMap = new int[FieldStatus.values().length];
    static
    {
        try
        {
            // The field is read only so that NoSuchFieldError is thrown if it is missing from
            // FieldStatus.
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
