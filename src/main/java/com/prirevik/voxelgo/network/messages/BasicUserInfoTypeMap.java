/*
 * Builds, once at class load, an int table with one slot per FieldStatus constant, setting slot 0
 * to 1 and slot 2 to 2 when PRESENT and INVALID resolve; other slots stay 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class BasicUserInfoTypeMap {

    static final int[] wireTypeMap = new int[FieldStatus.values().length];

    // each entry is only filled when its constant resolves
    static {
        try {
            int present = FieldStatus.PRESENT.ordinal();
            wireTypeMap[0] = 1;
        } catch ( java.lang.NoSuchFieldError noSuchFieldError ) {
        }
        try {
            int invalid = FieldStatus.INVALID.ordinal();
            wireTypeMap[2] = 2;
        } catch ( java.lang.NoSuchFieldError noSuchFieldError ) {
        }
    }
}
