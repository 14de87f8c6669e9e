package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.network.messages.LootSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Debug trail of the player's loot seeds: each stored seed is logged with the source it belongs
 * to and the step that stored it, so a reward roll can be traced back to its seed.
 */
public final class SeedLog {
    private static final Log LOG = LogFactory.getLog(SeedLog.class);

    private SeedLog() {
    }

    public static void logSeedChange(LootSource source, long seed, String method) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("seed " + source + " = " + seed + " (" + method + ")");
        }
    }
}
