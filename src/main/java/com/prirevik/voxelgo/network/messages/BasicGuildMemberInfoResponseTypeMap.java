/*
 * Builds, once at class load, an int table with one slot per FieldStatus constant, putting 1 at
 * PRESENT's ordinal and 2 at INVALID's; every other slot stays 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class BasicGuildMemberInfoResponseTypeMap {

    static final int[] wireTypeMap = new int[FieldStatus.values().length];

    // each entry is only filled when its constant resolves
    static {
        try {
            int present = FieldStatus.PRESENT.ordinal();
            wireTypeMap[present] = 1;
        } catch ( java.lang.NoSuchFieldError noSuchFieldError ) {
        }
        try {
            int invalid = FieldStatus.INVALID.ordinal();
            wireTypeMap[invalid] = 2;
        } catch ( java.lang.NoSuchFieldError noSuchFieldError ) {
        }
    }
}
