/*
 * Keeps a float value together with the time it was last updated, both copied from a
 * TimeReliableMemoryData message.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.TimeReliableMemoryData;

public final class TimedValue {
    private float value;
    private long timestamp;

    public TimedValue(TimeReliableMemoryData data) {
        this(data.memoryValue, data.lastUpdated);
    }

    private TimedValue(float value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
