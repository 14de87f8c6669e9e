/*
 * Clock backed by System.currentTimeMillis, giving wall-clock milliseconds since the epoch.
 */
package com.prirevik.voxelgo.util;

final class SystemClock implements Clock {
    @Override
    public final long currentMillis() {
        return System.currentTimeMillis();
    }
}
