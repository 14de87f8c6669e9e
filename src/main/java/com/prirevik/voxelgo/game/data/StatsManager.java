/*
 * Holds the global StatsSource and forwards file-version lookups to it. setSource must come first,
 * because getFileVersions dereferences the source and VGODropTableStats constructors read
 * getSource when they are built.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.logging.Logs;
import com.prirevik.common.stats.ResourceLoader;

import java.util.Map;

import org.apache.commons.logging.Log;

public final class StatsManager {
    private static StatsSource statsSource;
    static final Log log = Logs.forCaller();

    public static void setSource(StatsSource source) {
        statsSource = source;
    }

    public static ResourceLoader getSource() {
        return statsSource;
    }

    public static Map<String, Long> getFileVersions() {
        return statsSource.getFileVersions();
    }
}
