/*
 * Holds the gifting tunables, with a default grace period of one hour in milliseconds (3,600,000)
 * until a loaded instance replaces it.
 */
package com.prirevik.voxelgo.game.data.gifting;

import com.prirevik.common.stats.RequiredColumn;

import java.util.concurrent.TimeUnit;

public class GiftingStats$Constants {
    @RequiredColumn
    public long GIFTING_GRACE_PERIOD;

    public GiftingStats$Constants() {
        this.GIFTING_GRACE_PERIOD = TimeUnit.HOURS.toMillis(1L);
    }
}
