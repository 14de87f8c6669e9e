package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldTagResult;

// Maps tag match results to switch cases: 1 = field present, 2 = invalid
final class AttackLineupSummarySwitchMap
{
    /**
     * Indexed by matchTag result minus one. 1 means FOUND, 2 means INVALID, and 0 means the tag is
     * absent, in which case the field is skipped.
     */
    static final int[] indexMap;
    
    static {
        indexMap = new int[FieldTagResult.values().length];
        try {
            int found = FieldTagResult.FOUND;
            AttackLineupSummarySwitchMap.indexMap[0] = 1;
        }
        catch (NoSuchFieldError fieldValue) {}
        try {
            int invalid = FieldTagResult.INVALID;
            AttackLineupSummarySwitchMap.indexMap[2] = 2;
        }
        catch (NoSuchFieldError fieldValue2) {}
    }
}
