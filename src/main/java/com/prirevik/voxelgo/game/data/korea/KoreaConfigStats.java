package com.prirevik.voxelgo.game.data.korea;

import com.prirevik.common.stats.RequiredColumn;

/**
 * Simple singleton holding config values for Korea, loaded from a stats table.
 */
public class KoreaConfigStats {
    /**
     * Assigned by KoreaConfigLoader.onStatsLoaded. The static getters dereference it, so they depend
     * on the loader having run.
     */
    static KoreaConfigStats instance;

    static {
        // Running the loader in the static block ties the load to class initialization, which
        // precedes any getter call.
        new KoreaConfigLoader("korea_configs.tab", KoreaConfigStats.class);
    }

    /**
     * Default is 1 * 60000 ms, which is one minute.
     */
    @RequiredColumn
    private long refreshIntervalMillis = 1 * 60000L;

    private float multiplier = 2;

    private boolean enabled = true;


    public static long getRefreshIntervalMillis() {
        return instance.refreshIntervalMillis;
    }
    public static float getMultiplier() {
        return instance.multiplier;
    }

}
