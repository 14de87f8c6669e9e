package com.prirevik.voxelgo.network.messages;

/**
 * Maps each WireType ordinal to the case label used by readFields: 1 for VALID and 2 for INVALID.
 * Any other constant stays 0 and matches no case.
 */
final class WireTypeSwitchMap2 {
    static final int[] wireTypeOrdinals = new int[com.prirevik.grunt.protocol.WireType.getValues().length];

    static {
        // If a constant is missing from the WireType in use at runtime, its slot stays 0 instead
        // of failing class initialization.
        try { wireTypeOrdinals[com.prirevik.grunt.protocol.WireType.VALID.ordinal()] = 1; } catch (NoSuchFieldError ex) { }
        try { wireTypeOrdinals[com.prirevik.grunt.protocol.WireType.INVALID.ordinal()] = 2; } catch (NoSuchFieldError ex) { }
    }
}
