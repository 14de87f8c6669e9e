package com.prirevik.voxelgo.util;

/**
 * Counts the objects handed out by {@link GdxPools} that have not been freed yet.
 */
public final class PoolTracker {
    private static int outstanding;

    private PoolTracker() {
    }

    public static void onObtain() {
        outstanding++;
    }

    public static void onFree() {
        outstanding--;
    }
}
