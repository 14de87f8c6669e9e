package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldTagResult;

// Maps tag match results to switch cases: 1 = field present, 2 = invalid
final class AttackBaseSwitchMap
{
    /**
     * Indexed by matchTag result minus one. 1 means FOUND, 2 means INVALID, and 0 means the field
     * is not present.
     */
    static final int[] indexMap;
    
    static {
        indexMap = new int[FieldTagResult.values().length];
        try {
            int found = FieldTagResult.FOUND;
            AttackBaseSwitchMap.indexMap[0] = 1;
        }
        catch (NoSuchFieldError fieldValue) {}
        try {
            int invalid = FieldTagResult.INVALID;
            AttackBaseSwitchMap.indexMap[2] = 2;
        }
        catch (NoSuchFieldError fieldValue2) {}
    }
}
