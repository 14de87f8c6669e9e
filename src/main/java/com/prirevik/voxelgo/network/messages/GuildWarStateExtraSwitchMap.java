package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldReadResult;

/**
 * Maps field read results to switch cases; constants missing at runtime are skipped.
 */
final class GuildWarStateExtraSwitchMap
{
    static final int[] ordinalMap = new int[FieldReadResult.values().length];
    
    static {
        try {
            int found = FieldReadResult.FOUND;
            GuildWarStateExtraSwitchMap.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int failed = FieldReadResult.FAILED;
            GuildWarStateExtraSwitchMap.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
