package com.prirevik.voxelgo.util;

import java.util.Comparator;

final class LongComparator implements Comparator<Long> {
    @Override
    @SuppressWarnings("boxing")
    public final int compare(Long t0, Long t1) {
        // The difference is cast to int, so gaps beyond the int range can flip the sign.
        return (int) (t0 - t1);
    }
}
