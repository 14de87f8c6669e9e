package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps each FieldStatus ordinal to the case label used by readFields: 1 for PRESENT and 2 for INVALID.
 * Any other constant stays 0 and matches no case.
 */
final class WireTypeSwitchMap2 {
    static final int[] wireTypeOrdinals = new int[FieldStatus.values().length];

    static {
        // If a constant is missing from the FieldStatus in use at runtime, its slot stays 0 instead
        // of failing class initialization.
        try { wireTypeOrdinals[FieldStatus.PRESENT.ordinal()] = 1; } catch (NoSuchFieldError ex) { }
        try { wireTypeOrdinals[FieldStatus.INVALID.ordinal()] = 2; } catch (NoSuchFieldError ex) { }
    }
}
