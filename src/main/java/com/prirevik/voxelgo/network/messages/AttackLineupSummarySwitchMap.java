package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps tag match results to switch cases: 1 = field present, 2 = invalid
final class AttackLineupSummarySwitchMap
{
    /**
     * Indexed by readFieldStatus result minus one. 1 means PRESENT, 2 means INVALID, and 0 means the tag is
     * absent, in which case the field is skipped.
     */
    static final int[] indexMap;
    
    static {
        indexMap = new int[FieldStatus.values().length];
        try {
            int found = FieldStatus.PRESENT.ordinal();
            AttackLineupSummarySwitchMap.indexMap[0] = 1;
        }
        catch (NoSuchFieldError fieldValue) {}
        try {
            int invalid = FieldStatus.INVALID.ordinal();
            AttackLineupSummarySwitchMap.indexMap[2] = 2;
        }
        catch (NoSuchFieldError fieldValue2) {}
    }
}
