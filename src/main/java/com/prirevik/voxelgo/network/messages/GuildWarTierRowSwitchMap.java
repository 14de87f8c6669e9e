package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldReadResult;

/**
 * Maps field read results to switch cases; constants missing at runtime are skipped.
 */
final class GuildWarTierRowSwitchMap {
    static final int[] ordinalMap = new int[FieldReadResult.values().length];

    static {
        try {
            int found = FieldReadResult.FOUND;
            GuildWarTierRowSwitchMap.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            int failed = FieldReadResult.FAILED;
            GuildWarTierRowSwitchMap.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {
        }
    }
}
