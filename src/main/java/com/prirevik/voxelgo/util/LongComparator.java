package com.prirevik.voxelgo.util;

import java.util.Comparator;

final class LongComparator implements Comparator<Long> {
    @Override
    @SuppressWarnings("boxing")
    public final int compare(Long t0, Long t1) {
        // The values are compared directly, so any gap between them keeps its sign.
        return Long.compare(t0, t1);
    }
}
