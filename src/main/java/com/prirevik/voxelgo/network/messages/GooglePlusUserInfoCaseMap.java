package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


/**
 * Converts a FieldStatus ordinal to a switch case: index 0 gives 1 (present) and index 2 gives 2
 * (end). Every other index stays 0 and matches no case.
 */
final class GooglePlusUserInfoCaseMap
{
    static final int[] caseMap = new int[FieldStatus.values().length];
    static
    {
        try
        {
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
