package com.prirevik.voxelgo.network.messages;

/**
 * Maps each FieldStatus ordinal to a case: 1 reads the field, 2 aborts the read, 0 skips it.
 */
final class BasicGuildMemberInfoResponseTypeMap {

    static final int[] wireTypeMap = new int[com.prirevik.grunt.protocol.FieldStatus.values().length];

    // each entry is only filled when its constant resolves
    static {
        try {
            int present = com.prirevik.grunt.protocol.FieldStatus.PRESENT;
            wireTypeMap[0] = 1;
        } catch ( java.lang.NoSuchFieldError noSuchFieldError ) {
        }
        try {
            int invalid = com.prirevik.grunt.protocol.FieldStatus.INVALID;
            wireTypeMap[2] = 2;
        } catch ( java.lang.NoSuchFieldError noSuchFieldError ) {
        }
    }
}
