package com.prirevik.voxelgo.network.messages;

/**
 * Maps FieldStatus ordinals to the read (1) or abort (2) cases; any other status maps to 0 and is
 * skipped.
 */
final class BattleTypeMap {

    static final int[] wireTypeMap = new int[com.prirevik.grunt.protocol.FieldStatus.values().length];

    // each entry is only filled when its constant resolves
    static {
        try {
            int present = com.prirevik.grunt.protocol.FieldStatus.PRESENT;
            wireTypeMap[0] = 1;
        } catch ( java.lang.NoSuchFieldError noSuchFieldError) {
        }
        try {
            int invalid = com.prirevik.grunt.protocol.FieldStatus.INVALID;
            wireTypeMap[2] = 2;
        } catch ( java.lang.NoSuchFieldError noSuchFieldError ) {
        }
    }
}
