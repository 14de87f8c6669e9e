/*
 * Fills a lookup table sized to the FieldStatus count, setting slot 0 to 1 and slot 2 to 2; a
 * missing constant leaves its slot zero.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


final class PingFieldKindMap {
    static final int[] ordinalMap = new int[FieldStatus.values().length];

    static {
        // The NoSuchFieldError catch lets class loading finish when FieldStatus lacks this
        // constant.
        try {
            int present = FieldStatus.PRESENT.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            int invalid = FieldStatus.INVALID.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
