package com.prirevik.voxelgo.network.messages;

/**
 * Maps FieldStatus ordinals to 1 for read, 2 for abort and 0 for skip.
 */
final class BasicUserInfoTypeMap {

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
