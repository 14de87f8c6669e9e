/*
 * Keeps one shared ShardStats for content, built in a static initialiser unless
 * ModeHolder.isNotModeFour() is false, in which case it stays null. In that mode getContentStats
 * throws NullPointerException, and getShardStats fails its assertion only when assertions are
 * enabled.
 */
package com.prirevik.voxelgo.game.data.content;

import com.prirevik.common.stats.ShardStats;
import com.prirevik.common.util.ModeHolder;

public class ContentHelper {
    private static ShardStats<ContentStats> shardStats;

    static {
        shardStats = (ModeHolder.isNotModeFour()) ? new ShardStats<>("content", new ContentStats()) : null;
    }

    /** Return the shard stats for content. */
    public static ShardStats<ContentStats> getShardStats() {
        assert shardStats != null;
        return shardStats;
    }

    /** Return the current content-based stats. */
    public static ContentStats getContentStats() {
        return shardStats.getStats();
    }
}
