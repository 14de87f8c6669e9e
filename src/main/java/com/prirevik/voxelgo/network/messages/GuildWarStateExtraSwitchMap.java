package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps field read results to switch cases; constants missing at runtime are skipped.
 */
final class GuildWarStateExtraSwitchMap
{
    static final int[] ordinalMap = new int[FieldStatus.values().length];
    
    static {
        try {
            int found = FieldStatus.PRESENT.ordinal();
            GuildWarStateExtraSwitchMap.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int failed = FieldStatus.INVALID.ordinal();
            GuildWarStateExtraSwitchMap.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
